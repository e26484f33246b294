/*
 * Base for fragments that inflate their own layout, bind their views with ButterKnife and then run
 * initViews; onPermissionGranted leads straight into onLazyLoad.
 */
package landarix.lagltr.efive.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, binds the views and calls initViews. onPermissionGranted is where an ad
 * would show before onLazyLoad opens the chosen screen.
 */
public abstract class AdFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void onLazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so the bound fields are already set when initViews reads
        // them.
        ButterKnife.bind(this, view);
        initViews();
    }

    /**
     * AdManager serves no ad, so the chosen screen opens at once.
     */
    protected void onPermissionGranted() {
        onLazyLoad();
    }
}
