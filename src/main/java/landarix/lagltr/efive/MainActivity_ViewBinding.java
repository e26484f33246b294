/*
 * Wires MainActivity to its inflated layout. Each annotated field is looked up by id in source and
 * cast to its declared type, and the five clickable views get listeners that forward to
 * MainActivity.onClick. The constructor must run after the layout is set, because every lookup is
 * required and fails when the id is absent.
 */
package landarix.lagltr.efive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The quoted field name is used only in the error message when the view is missing or of
        // another type.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
        target.total2 = Utils.findRequiredViewAsType(source, R.id.total2, "field 'total2'", TextView.class);
        target.user2 = Utils.findRequiredViewAsType(source, R.id.user2, "field 'user2'", TextView.class);
        target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
        target.clearing_icon = Utils.findRequiredViewAsType(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);

        // Debounced: after one click, further clicks on any debounced view are ignored until a
        // reset posted to the main thread runs, so a fast double tap calls onClick once.
        Utils.findRequiredView(source, R.id.clear, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        Utils.findRequiredView(source, R.id.mine, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        Utils.findRequiredView(source, R.id.clear1, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        Utils.findRequiredView(source, R.id.clear2, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        Utils.findRequiredView(source, R.id.clear3, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });


    }

    /**
     * Leaves the bound fields and listeners in place.
     */
    @Override
    public void unbind() {
        
    }
}
