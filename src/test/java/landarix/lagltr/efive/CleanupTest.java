/*
 * Drives each cleanup screen end to end under Robolectric. media(...) and file(...) put real files
 * on the emulated external storage and, for media, matching rows in the fake Media provider.
 * open(...) starts a screen with its type extra, until(...) waits for its list to fill, and
 * clean(...) ticks rows and presses the top-bar button. Each test first checks the empty-list
 * message, then checks that ticked files vanish from disk, from the provider's delete log and from
 * the list. rows and deleted are static, so media(...) must run before the screen under test is
 * opened.
 */
package landarix.lagltr.efive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import landarix.lagltr.efive.activty.AudioOrAppClearActivity;
import landarix.lagltr.efive.activty.ClearActivity;
import landarix.lagltr.efive.activty.FileClearActivity;
import landarix.lagltr.efive.activty.LargeFileCleanupActivity;
import landarix.lagltr.efive.activty.SimplePlayer;
import landarix.lagltr.efive.entity.LargeFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CleanupTest {
    /**
     * Rows that every query returns, whatever the URI or selection. Values go into the columns in
     * the order of the projection the screen passes, and MatrixCursor.addRow throws when a row's
     * length differs from the column count, so a query must ask for exactly three columns.
     */
    static Object[][] rows;
    /**
     * One entry per delete call, formatted as "uri selection [args]", so a test can compare the
     * exact collection URI and where clause the screen used.
     */
    static List<String> deleted = new ArrayList<>();

    /**
     * Fake MediaStore provider that media(...) registers under the authority "media". It serves
     * the same rows for image, video and audio URIs and only records deletions, so removing the
     * files from disk is left to the screen.
     */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The projection must not be null, because MatrixCursor takes its column names from
            // it.
            MatrixCursor c = new MatrixCursor(p);
            for (Object[] r : rows) {
                c.addRow(r);
            }
            return c;
        }

        public int delete(Uri u, String s, String[] a) {
            deleted.add(u + " " + s + " " + Arrays.toString(a));
            // Always reports one row deleted, even for a path it never served.
            return 1;
        }

        public String getType(Uri u) { return null; }

        public Uri insert(Uri u, ContentValues v) { return null; }

        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Creates or resizes a file of exactly size bytes under external storage, making the parent
     * folders first; setLength sets the length without writing any content.
     */
    private static File file(String name, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
        }
        return f;
    }

    /**
     * Puts 2048-byte files under m/ and makes them the provider's rows. Called with no names, it
     * leaves rows empty, which is how the tests reach the empty-list message. It also clears the
     * delete log and registers the provider again, so each call starts fresh.
     */
    private static File[] media(String... names) throws Exception {
        File[] f = new File[names.length];
        rows = new Object[names.length][];
        for (int i = 0; i < names.length; i++) {
            f[i] = file("m/" + names[i], 2048);
            rows[i] = new Object[]{names[i], f[i].getPath(), 2048L};
        }
        deleted.clear();
        Robolectric.setupContentProvider(Media.class, "media");
        return f;
    }

    /**
     * A negative type sends no extra, for the screens that take none.
     */
    private static Activity open(Class<? extends Activity> c, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (type >= 0) {
            i.putExtra("type", type);
        }
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Polls up to 250 times, 20 ms apart, which is about 5 s. The real sleep gives other threads
     * time to work, and idle runs whatever they posted to the main looper. The final assert fails
     * the test if the condition never holds.
     */
    private static void until(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity a) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.list)).getAdapter();
    }

    private static int count(Activity a) {
        return adapter(a).getItemCount();
    }

    /**
     * RecyclerView binds no view holders until it is measured and laid out, so the list is laid
     * out at 1080x1920 first. A position outside that area still has no holder and gives a
     * NullPointerException.
     */
    private static View row(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Ticks each given row's check box, then presses the top-bar right button. With no positions,
     * the button is pressed with nothing ticked.
     */
    private static void clean(Activity a, int... checked) {
        for (int pos : checked) {
            row(a, pos).findViewById(R.id.check).performClick();
        }
        a.findViewById(R.id.topbar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView whose text is exactly s and which isShown, so the view and
     * every ancestor must be visible; hidden views holding the text do not count.
     */
    private static boolean shows(View v, String s) {
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    private static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    // photo cleanup
    @Test
    public void photos() throws Exception {
        // With no names the provider is empty, so the photo screen (type 0) must show its empty
        // message.
        media();
        Activity e = open(ClearActivity.class, 0);
        until(() -> shows(e, "暂无照片"));
        File[] f = media("a.jpg", "b.jpg");
        Activity a = open(ClearActivity.class, 0);
        until(() -> count(a) == 2);
        clean(a);
        // Pressing clean with nothing ticked gives the choose-a-file prompt.
        assertTrue(shows(a, "请选择文件"));
        // Tapping the row body opens a dialog.
        row(a, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clean(a, 0);
        assertFalse(f[0].exists());
        assertTrue(f[1].exists());
        // The delete goes to the images collection with the file's path as the only _data
        // argument; f[0] prints as its path.
        assertEquals(List.of("content://media/external/images/media _data=? [" + f[0] + "]"), deleted);
        assertEquals(1, count(a));
        assertTrue(shows(row(a, 0), "b.jpg"));
    }

    // video cleanup
    @Test
    public void videos() throws Exception {
        media();
        Activity e = open(ClearActivity.class, 1);
        until(() -> shows(e, "暂无视频文件"));
        File[] f = media("v.mp4");
        Activity a = open(ClearActivity.class, 1);
        until(() -> count(a) == 1);
        row(a, 0).performClick();
        // Tapping a video row starts SimplePlayer. Robolectric does not launch it, so the test
        // builds that activity from the started intent.
        Activity p = Robolectric.buildActivity(SimplePlayer.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("v.mp4", title(p));
        ShadowVideoView v = shadowOf((VideoView) p.findViewById(R.id.videoView));
        assertEquals(f[0].getPath(), v.getVideoPath());
        // START means playback began as the player came up, without any tap on the player.
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        clean(a, 0);
        assertFalse(f[0].exists());
        assertEquals(List.of("content://media/external/video/media _data=? [" + f[0] + "]"), deleted);
    }

    // audio cleanup
    @Test
    public void audio() throws Exception {
        File[] f = media("x.mp3", "y.mp3");
        // Only x.mp3 gets media info: 1000 ms long, with no preparation delay. y.mp3 is never
        // played in this test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f[0].getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] mp = new ShadowMediaPlayer[1];
        // Keeps the shadow of the latest MediaPlayer created. It is held in an array because a
        // lambda cannot assign a local variable.
        ShadowMediaPlayer.setCreateListener((m, s) -> mp[0] = s);
        Activity a = open(AudioOrAppClearActivity.class, 2);
        until(() -> count(a) == 2);
        row(a, 0).performClick();
        assertEquals("音乐正在播放", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, mp[0].getState());
        // A tap while music is playing stops it, even on another row, and the player ends released
        // (END).
        row(a, 1).performClick();
        assertEquals("音乐已停止", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.END, mp[0].getState());
        clean(a, 1);
        assertFalse(f[1].exists());
        assertEquals(List.of("content://media/external/audio/media _data=? [" + f[1] + "]"), deleted);
    }

    // apk cleanup
    @Test
    public void apks() throws Exception {
        Activity e = open(AudioOrAppClearActivity.class, 3);
        until(() -> shows(e, "暂无App包可清理"));
        // Both files have the same 3072-byte size, so only the .apk extension decides which one is
        // listed; 3072 / 1024 shows as 3.00 KB.
        File apk = file("d/app.apk", 3072);
        file("d/app.txt", 3072);
        Activity a = open(AudioOrAppClearActivity.class, 3);
        until(() -> count(a) == 1);
        assertTrue(shows(row(a, 0), "app.apk") && shows(row(a, 0), "3.00 KB"));
        clean(a, 0);
        assertFalse(apk.exists());
        assertEquals(0, count(a));
    }

    // large-file cleanup
    @Test
    public void largeFiles() throws Exception {
        Activity e = open(LargeFileCleanupActivity.class, -1);
        until(() -> shows(e, "暂无大文件"));
        // 10L << 20 is 10485760 bytes, shown as 10.00 MB. small.bin is one byte short, so the
        // screen's threshold must include exactly 10 MiB and exclude anything below it.
        File big = file("b/big.bin", 10L << 20);
        file("small.bin", (10L << 20) - 1);
        Activity a = open(LargeFileCleanupActivity.class, -1);
        assertEquals("大文件清理", title(a));
        until(() -> count(a) == 1);
        assertTrue(shows(row(a, 0), "big.bin") && shows(row(a, 0), "10.00 MB"));
        clean(a);
        assertTrue(shows(a, "请选择文件"));
        clean(a, 0);
        assertFalse(big.exists());
        assertEquals(0, count(a));
    }

    // app manager
    @Test
    public void appManager() throws Exception {
        for (String pkg : new String[]{"com.example.notes", "com.example.sys"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            p.applicationInfo = new ApplicationInfo();
            // substring(12) drops "com.example.", giving the labels notes and sys.
            p.applicationInfo.nonLocalizedLabel = pkg.substring(12);
            // Only the sys package is flagged as a system app, and the list must leave it out.
            p.applicationInfo.flags = pkg.endsWith("sys") ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        Activity a = open(FileClearActivity.class, -1);
        until(() -> count(a) > 0);
        List<String> pkgs = new ArrayList<>();
        // The app list reuses LargeFileModel, with the package name held in its path.
        for (Object m : adapter(a).getData()) {
            pkgs.add(((LargeFileModel) m).getPath());
        }
        assertFalse(pkgs.contains("com.example.sys"));
        View r = row(a, pkgs.indexOf("com.example.notes"));
        assertTrue(shows(r, "notes"));
        assertNotNull(((ImageView) r.findViewById(R.id.icon)).getDrawable());
        assertEquals(4, ((GridLayoutManager) ((RecyclerView) a.findViewById(R.id.list)).getLayoutManager()).getSpanCount());
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.notes"));
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = "com.android.settings";
        page.activityInfo.name = "AppDetails";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(details, page);
        // With checkActivities on, starting an intent that nothing resolves throws, so the
        // ResolveInfo for the details page above is needed for the tap to succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        r.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:com.example.notes", i.getDataString());
    }
}
