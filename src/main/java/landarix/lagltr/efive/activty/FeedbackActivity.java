/*
 * Shows a feedback form with a titled top bar and a submit button. Submitting rejects empty text
 * and text shorter than 10 characters, each with its own toast. Otherwise it shows a success
 * toast, clears the field and closes the screen; nothing is passed on from the text.
 */
package landarix.lagltr.efive.activty;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("建议反馈").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Wired by FeedbackActivity_ViewBinding through a debouncing listener. btnSubmit is the only
     * id routed here.
     */
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                Toast.makeText(activity, "请输入您的反馈建议", Toast.LENGTH_SHORT).show();
            } else if (etContent.getText().toString().length() >= 10) {
                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                etContent.setText("");
                finish();
            } else {
                Toast.makeText(activity, "请输入不少于10个字的反馈建议", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
