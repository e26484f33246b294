/*
 * Supplies the fragment_tab2 layout to AdFragment and sets the top bar title once the views are
 * bound. Its lazy-load hook does nothing.
 */
package landarix.lagltr.efive.fragment;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.AdFragment;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("明星");
    }

    @Override
    protected void onLazyLoad() {

    }
}
