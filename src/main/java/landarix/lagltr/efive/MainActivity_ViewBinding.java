package landarix.lagltr.efive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

/**
 * Fills MainActivity's bound fields from source by id and sends clicks on clear, clear1, clear2,
 * clear3 and mine to onClick. These ids must match the cases handled in
 * MainActivity.onResumeAction, or the clicks do nothing.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.total = c.c(source, R.id.total, "field 'total'", TextView.class);
        target.user = c.c(source, R.id.user, "field 'user'", TextView.class);
        target.total2 = c.c(source, R.id.total2, "field 'total2'", TextView.class);
        target.user2 = c.c(source, R.id.user2, "field 'user2'", TextView.class);
        target.tabList = c.c(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
        target.clearing_icon = c.c(source, R.id.clearing_icon, "field 'clearing_icon'", ImageView.class);

        c.b(source, R.id.clear, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View source) {
                target.onClick(source);
            }
        });

        c.b(source, R.id.mine, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View source) {
                target.onClick(source);
            }
        });

        c.b(source, R.id.clear1, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View source) {
                target.onClick(source);
            }
        });

        c.b(source, R.id.clear2, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View source) {
                target.onClick(source);
            }
        });

        c.b(source, R.id.clear3, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View source) {
                target.onClick(source);
            }
        });


    }

    /**
     * Nothing is cleared: the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
        
    }
}
