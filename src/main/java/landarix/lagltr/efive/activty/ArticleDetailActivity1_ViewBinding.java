/*
 * Assigns the four bound views of ArticleDetailActivity1 from the inflated layout by id, and each
 * lookup fails when the view is missing or of another type. bannerView2 is not part of this and is
 * fetched with findViewById in initViews.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
    public ArticleDetailActivity1_ViewBinding(final ArticleDetailActivity1 target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);

    }

    /**
     * Nothing is released; the fields keep their views.
     */
    @Override
    public void unbind() {
        
    }
}
