/*
 * Butter Knife binding for HomeFrament. The constructor finds each annotated view by id in the
 * inflated layout, casts it to the field's type and assigns it to the fragment, then wires the
 * clear button to onClickView. unbind leaves the fields and the listener in place.
 */
package landarix.lagltr.efive.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import landarix.lagltr.efive.R;

public class HomeFrament_ViewBinding implements Unbinder {
  public HomeFrament_ViewBinding(HomeFrament target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.tv_shiyong = Utils.findRequiredViewAsType(source, R.id.tv_shiyong, "field 'tv_shiyong'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    View view;
    // The button is fetched as a plain View so that the same reference can be cast into startClear
    // and then given the click listener.
    view = Utils.findRequiredView(source, R.id.startClear, "field 'startClear' and method 'onClickView'");
    target.startClear = Utils.castView(view, R.id.startClear, "field 'startClear'", QMUIAlphaImageButton.class);
    // Each click runs onClickView. Rapid repeat clicks are dropped by the debouncer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.clearing_icon = Utils.findRequiredViewAsType(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
