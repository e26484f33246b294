package landarix.lagltr.efive.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;

public class FileClearActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  /**
   * Fills the target's three view fields from the source view by resource id. Nothing is released
   * in unbind.
   */
  public FileClearActivity_ViewBinding(FileClearActivity target, View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
