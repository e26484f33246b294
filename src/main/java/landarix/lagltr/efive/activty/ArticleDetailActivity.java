/*
 * Shows one article in a web view. The url from the ArticleModel extra is fetched with Jsoup on a
 * new thread and the page is trimmed. The inner HTML of its single-content blocks is then handed
 * back to the main thread through topBar.post for display. The loading indicator is shown before
 * the fetch and hidden on both success and IOException.
 */
package landarix.lagltr.efive.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.ad.BaseActivity;
import landarix.lagltr.efive.entity.ArticleModel;
import landarix.lagltr.efive.view.ProgressWebView;

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void loadArticle(final String url){
        showLoading("加载中...");
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    // Blocking network call, which is why the whole body runs off the main thread.
                    Document document = Jsoup.connect(url).get();
                    // Selected before the edits below, but these are live nodes of the same
                    // document, so the image, link and reply changes still appear when html() is
                    // read afterwards.
                    Elements jianjie = document.getElementsByClass("single-content");

                    Elements images= document.getElementsByTag("img");
                    for (Element image:images){
                        image.removeAttr("style");//去掉样式
                        image.attr( "width", "100%" ).attr( "height", "auto" );//重新设置样式
                    }

                    Elements links= document.getElementsByTag("a");
                    for (Element link:links){
                        link.removeAttr("href");//去掉超链接
                    }

                    Elements replies= document.getElementsByClass("reply-read");
                    if (replies!=null) {
                        replies.remove();//移除评论
                    }

                    // Joins the inner HTML of every matched element; with no single-content
                    // element the web view gets an empty page.
                    final String html = jianjie.html();

                    // Web views may be touched only on the main thread, hence the post back
                    // through topBar.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // The page url is the base, so relative image paths in the article
                            // resolve.
                            webView.loadDataWithBaseURL (url,html, "text/html", "utf-8", null);

                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showTip(topBar,"加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The intent must carry a serializable ArticleModel under "model"; its url is read without
        // a null check.
        ArticleModel model = (ArticleModel)getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);

        ViewGroup bannerView2=findViewById(R.id.bannerView2);
        showBanner(bannerView,bannerView2);
    }
}
