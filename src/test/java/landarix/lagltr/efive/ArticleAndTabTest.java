/*
 * Robolectric tests of the article screens, the home tab and the content tabs. Article pages and
 * images come from a local HttpServer on a free loopback port, and await polls with the main
 * looper idled so that background loads can post back. Fragments are hosted in a bare
 * FragmentActivity. Storage access is switched through the all-files app op to drive both branches
 * of the home tab's tile click.
 */
package landarix.lagltr.efive;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import landarix.lagltr.efive.activty.*;
import landarix.lagltr.efive.entity.*;
import landarix.lagltr.efive.fragment.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ArticleAndTabTest {
    /**
     * Set by serve and stopped after each test; a test that never serves leaves it null.
     */
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private String serve(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // The length header is the exact body size, so the client reads the whole body before
            // the exchange closes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static <T extends Activity> T start(Class<T> cls, Serializable model) {
        // The article screens read their model from the "model" extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("model", model);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds in all; each round idles the main looper
        // so that callbacks posted by background threads run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private static boolean shows(View v, String text) {
        // Walks the view tree depth first and stops at the first TextView whose text equals the
        // argument exactly.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        // Looks only at the most recent dialog Robolectric recorded.
        return shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static String title(View v) {
        return ((QMUITopBarLayout) v.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    private static View host(FragmentActivity act, Fragment f) {
        // commitNow attaches the fragment at once, and idling then runs anything the fragment
        // posted during creation.
        act.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f.getView();
    }

    private static void allFiles(Activity act, int mode) {
        // Sets the all-files access app-op mode for this app's uid and package, so the home tab's
        // check sees either granted or denied access.
        shadowOf(act.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                act.getApplicationInfo().uid, act.getPackageName(), mode);
    }

    @Test
    public void webArticle() throws Exception {
        ArticleModel m = new ArticleModel();
        // The page has text outside the single-content div, a nested reply-read div, a floated
        // image and a link. The expected data shows what survives: only the inner content, without
        // reply-read, with the image's style swapped for 100% width and auto height, and with the
        // link's href dropped.
        m.url = serve(("<p>out</p><div class=\"single-content\"><p>Hi</p><img src=\"a.png\" style=\"float:left\">"
                + "<a href=\"/x\">go</a><div class=\"reply-read\">re</div></div>").getBytes(UTF_8));
        WebView web = start(ArticleDetailActivity.class, m).findViewById(R.id.webView);
        assertTrue(await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>Hi</p><img src=\"a.png\" width=\"100%\" height=\"auto\"><a>go</a>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        // ProgressWebView added its progress bar as child 0.
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // Driving the chrome client directly checks the bar: progress 40 shows it at 40, and 100
        // hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // With the server stopped the next fetch fails, and the new screen should show its failure
        // message.
        server.stop(0);
        Activity failed = start(ArticleDetailActivity.class, m);
        assertTrue(await(() -> shows(failed.getWindow().getDecorView(), "加载失败，请重试！")));
    }

    @Test
    public void staticArticle() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4 × 4 PNG is enough for the image view to receive a drawable.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        ArticleModel1 m = new ArticleModel1();
        m.name = "标题";
        // For this model url holds the body text, which the screen shows verbatim.
        m.url = "正文";
        m.img = serve(png.toByteArray());
        Activity a = start(ArticleDetailActivity1.class, m);
        assertEquals("标题", title(a.getWindow().getDecorView()));
        assertEquals("正文", ((TextView) a.findViewById(R.id.content)).getText().toString());
        ImageView img = a.findViewById(R.id.img);
        assertTrue(await(() -> img.getDrawable() != null));
    }

    @Test
    public void homeTab() throws Exception {
        // A mounted "sdcard" directory gives Environment.getExternalStorageDirectory a path on
        // which StatFs figures can be registered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        // 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, or 3.81 GB; the 250,000 free
        // blocks are 1,024,000,000 bytes, or 0.95 GB; the difference, 3,072,000,000 bytes, is 2.86
        // GB. The tab shows these numbers without units.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 250000, 250000);
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View v = host(act, new HomeFrament());
        String figures = "";
        for (int id : new int[]{R.id.tv_total, R.id.tv_shiyong, R.id.tv_remain}) {
            figures += ((TextView) v.findViewById(id)).getText() + " ";
        }
        assertEquals("3.81 2.86 0.95 ", figures);
        RecyclerView list = v.findViewById(R.id.list);
        // With all-files access allowed, tile 2 opens AudioOrAppClearActivity directly, with type
        // 2 in the intent.
        allFiles(act, AppOpsManager.MODE_ALLOWED);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioOrAppClearActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("type", -1));
        // With access denied, tile 0 instead sends the user to the all-files access settings; a
        // cancelled result leads to the toast and opens no screen.
        allFiles(act, AppOpsManager.MODE_IGNORED);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent prompt = shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, prompt.getAction());
        shadowOf(act).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        assertEquals("权限未开启，不能访问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        v.findViewById(R.id.startClear).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.clearing_icon).getVisibility());
        // No dialog after two seconds but one after three places the follow-up prompt between
        // those marks, while the clearing icon shows at once.
        ShadowLooper.idleMainLooper(2, SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertTrue(dialogShows("手机垃圾已清理，需要继续优化吗？"));
    }

    @Test
    public void contentTabs() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String titles = "";
        // Each fragment replaces the previous one in the same container, and its top-bar title is
        // collected in order.
        for (Fragment f : new Fragment[]{new Tab2Frament(), new Tab3Frament(), new Tab4Fragment()}) {
            titles += title(host(act, f)) + " ";
        }
        assertEquals("明星 壁纸 语录 ", titles);
    }
}
