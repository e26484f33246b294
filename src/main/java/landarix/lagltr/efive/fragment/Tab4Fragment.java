/*
 * Supplies the fragment_tab4 layout to AdFragment, which binds the top bar and list fields. Its
 * view setup only sets the top bar title, and its lazy-load hook does nothing.
 */
package landarix.lagltr.efive.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
    }

    @Override
    protected void onLazyLoad() {

    }
}
