/*
 * Static article screen: the ArticleModel1 extra supplies the title, the text shown in content
 * (taken from its url field) and an image loaded through Glide. The back button finishes the
 * activity, and both banner containers are filled.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.entity.ArticleModel1;

public class ArticleDetailActivity1 extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private void onBackClick(View view) {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab2_ui;
    }

    @Override
    protected void initViews() {
        // Requires a "model" extra; each field is read directly from it.
        ArticleModel1 model = (ArticleModel1)getIntent().getSerializableExtra("model");
        topbar.setTitle(model.name);
        content.setText(model.url);
        Glide.with(this).load(model.img).into(img);
        // R.id.topbar_right_btn is reused as the id of this left button.
        topbar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(view -> onBackClick(view));

        ViewGroup bannerView2=findViewById(R.id.bannerView2);
        showBanner(bannerView,bannerView2);
    }
}
