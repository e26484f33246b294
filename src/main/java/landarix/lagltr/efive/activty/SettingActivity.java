/*
 * Shows a titled bar with a back button and opens FeedbackActivity when the feedback row is
 * tapped.
 */
package landarix.lagltr.efive.activty;

import android.content.Intent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;

/**
 * Settings: one row that opens the feedback screen.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("设置");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // mActivity is set by the ad BaseActivity before initViews runs, so it is ready to serve
        // as the intent's context here.
        findViewById(R.id.feedback).setOnClickListener(
                view -> startActivity(new Intent(mActivity, FeedbackActivity.class)));
    }
}
