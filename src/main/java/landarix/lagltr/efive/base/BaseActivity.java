/*
 * Root activity for the app's screens; a subclass supplies a layout id and puts its setup in
 * initData.
 */
package landarix.lagltr.efive.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId, binds the views through the screen's _ViewBinding and then
 * calls initData.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout has to be set before ButterKnife.bind, which looks the views up in it, and
        // initData runs last so that it sees bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }
}
