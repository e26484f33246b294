/*
 * Copies the top bar, the app list and the banner container from the given root into
 * FileClearActivity's fields by resource id. The lookups throw when a view is missing or has a
 * different type. unbind does nothing.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;

public class FileClearActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public FileClearActivity_ViewBinding(FileClearActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
