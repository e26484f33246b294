/*
 * Adds to the base activity a screen reference, a resume hook, ad and banner hooks, a loading
 * dialog and a snackbar tip. The call chain is onCreate, then the base class's initData, then
 * initViews. onResume calls onResumeAction every time the screen returns, and showAd calls it as
 * well.
 */
package landarix.lagltr.efive.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Screens with ads: initViews runs after binding, onResumeAction on every resume. The ad calls go
 * to AdManager, which serves none.
 */
public abstract class BaseActivity extends landarix.lagltr.efive.base.BaseActivity {
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because that call runs initData and so initViews, which
        // subclasses such as LargeFileCleanupActivity write against mActivity.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initViews();
    }

    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeAction();
    }

    protected void onResumeAction() {
    }

    /**
     * Where an interstitial ad would show; the screen's action runs when it closes. AdManager
     * serves no ad, so the action runs at once.
     */
    protected void showAd() {
        onResumeAction();
    }

    /**
     * Where the banner ads would go. AdManager serves none, so both containers stay empty and are
     * hidden.
     */
    protected void showBanner(ViewGroup bannerView, ViewGroup bannerView2) {
        bannerView.setVisibility(View.GONE);
        bannerView2.setVisibility(View.GONE);
    }

    protected void showLoading(String text) {
        // Dismisses any dialog already showing, so a second call replaces it instead of leaving
        // the earlier one on screen with nothing left to close it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showTip(View view, String text) {
        // The snackbar finds its parent from the given view, so any view of the screen, such as
        // the top bar, will do.
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
