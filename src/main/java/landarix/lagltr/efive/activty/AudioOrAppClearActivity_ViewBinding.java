/*
 * Copies four views from the given root into the matching fields of AudioOrAppClearActivity by
 * resource id: the top bar, the list, the empty-state view and the banner container.
 * Utils.findRequiredViewAsType throws if an id is absent or has a different type. unbind does
 * nothing, so the fields keep their views.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;

public class AudioOrAppClearActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public AudioOrAppClearActivity_ViewBinding(AudioOrAppClearActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", QMUIEmptyView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
