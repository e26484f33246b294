/*
 * Binds FeedbackActivity's top bar and text field by id and routes clicks on the submit button to
 * onViewClick. A missing view or a wrong type makes the Utils lookups throw.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The debouncing listener drops further clicks until the main thread has run again, so a
    // double tap submits only once.
    Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }
}
