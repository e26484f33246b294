/*
 * Checks MainActivity's home screen, and the settings and feedback screens reached from it, under
 * Robolectric. home() builds a fresh activity and drops the launches made while it starts, so
 * next(...) only sees launches caused by the test. click(...) taps a view and runs what the tap
 * posted to the main looper. Timed flows are checked with dialogAfter(...), which advances the
 * main looper's clock instead of waiting, and with tapAction(...), which taps a dialog button by
 * its text.
 */
package landarix.lagltr.efive;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import landarix.lagltr.efive.activty.AudioOrAppClearActivity;
import landarix.lagltr.efive.activty.ClearActivity;
import landarix.lagltr.efive.activty.FeedbackActivity;
import landarix.lagltr.efive.activty.FileClearActivity;
import landarix.lagltr.efive.activty.LargeFileCleanupActivity;
import landarix.lagltr.efive.activty.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so that tiles() can pause and resume the same activity.
     */
    private ActivityController<MainActivity> home;

    private MainActivity home() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Without this, activities started during setup would be returned by next(...) and break
        // its assertNull checks.
        shadowOf(home.get()).clearNextStartedActivities();
        return home.get();
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package; tiles() uses it to
     * grant or refuse all-files access.
     */
    private void allFiles(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns the first TextView whose text is exactly this, even if it is hidden, or null when
     * there is none.
     */
    private View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Proves that a dialog appears about ms later and not before. The clock advances ms - 100 with
     * no new dialog, then 200 more, by which point the new dialog must be showing with message.
     * For ms = 3000, nothing may appear by 2900 and the dialog must be up by 3100.
     */
    private Dialog dialogAfter(long ms, String message) {
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(ms - 100, MILLISECONDS);
        assertEquals(before, ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && find(d.getWindow().getDecorView(), message) != null);
        return d;
    }

    private void tapAction(Dialog d, String action) {
        click(find(d.getWindow().getDecorView(), action));
        assertFalse(d.isShowing());
    }

    // home figures
    @Test
    public void figures() {
        // ShadowStatFs uses 4096-byte blocks. 2^20 blocks make 4 GiB in total ("4.00 GB"), and
        // 2^18 free blocks make 1 GiB, so 3.00 GB is shown as used.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 1 << 20, 1 << 18, 1 << 18);
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        // 2 GiB of RAM with 640 MiB in use is expected as "2.00 GB" total and "640.00 MB" used.
        mem.totalMem = 2L << 30;
        mem.availMem = mem.totalMem - (640L << 20);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(mem);
        MainActivity a = home();
        assertEquals("4.00 GB", text(a, R.id.total));
        assertEquals("3.00 GB", text(a, R.id.user));
        assertEquals("2.00 GB", text(a, R.id.total2));
        assertEquals("640.00 MB", text(a, R.id.user2));
    }

    // home tiles
    @Test
    public void tiles() {
        Class<?>[] screens = {ClearActivity.class, ClearActivity.class, AudioOrAppClearActivity.class,
                LargeFileCleanupActivity.class, FileClearActivity.class, AudioOrAppClearActivity.class};
        // -1 means no type extra, because the large-file and app-manager screens take none.
        int[] types = {0, 1, 2, -1, -1, 3};
        ShadowEnvironment.addExternalDir("sdcard");
        allFiles(AppOpsManager.MODE_ALLOWED);
        MainActivity a = home();
        RecyclerView tiles = a.findViewById(R.id.tabList);
        for (int i = 0; i < 6; i++) {
            click(tiles.findViewHolderForAdapterPosition(i).itemView);
            Intent started = next(a);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getIntExtra("type", -1));
            // Pausing and resuming must not launch the screen again.
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(next(a));
        }
        allFiles(AppOpsManager.MODE_ERRORED);
        // With all-files access refused, tile 1 (videos) opens the settings page instead of its
        // screen. Both rounds report RESULT_CANCELED, so only the app op at the user's return
        // matters. In the first round access is still refused, giving a toast and no screen; in
        // the second it is allowed, and the video screen opens.
        for (int mode : new int[]{AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED}) {
            click(tiles.findViewHolderForAdapterPosition(1).itemView);
            Intent prompt = next(a);
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, prompt.getAction());
            assertNull(next(a));
            allFiles(mode);
            shadowOf(a).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        }
        // The toast from the first round is still the latest, because the granted round shows
        // none.
        assertEquals("权限未开启，不能访问", ShadowToast.getTextOfLatestToast());
        Intent granted = next(a);
        assertEquals(ClearActivity.class.getName(), granted.getComponent().getClassName());
        assertEquals(1, granted.getIntExtra("type", -1));
        assertNull(next(a));
    }

    // home clean buttons
    @Test
    public void clean() {
        MainActivity a = home();
        View icon = a.findViewById(R.id.clearing_icon);
        click(a.findViewById(R.id.clear));
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The first clean shows the clearing icon for 3 s, then asks whether to continue
        // optimising.
        Dialog more = dialogAfter(3000, "手机垃圾已清理，需要继续优化吗？");
        assertEquals(View.GONE, icon.getVisibility());
        tapAction(more, "确定");
        assertEquals(View.VISIBLE, icon.getVisibility());
        tapAction(dialogAfter(2000, "手机很健康，无需再清理"), "确定");
        assertEquals(View.GONE, icon.getVisibility());
        // Once a full clean has run, every clean button goes straight to the healthy-phone message
        // after 2 s.
        for (int id : new int[]{R.id.clear1, R.id.clear2, R.id.clear3}) {
            click(a.findViewById(id));
            tapAction(dialogAfter(2000, "手机很健康，无需再清理"), "确定");
        }
        // A fresh activity starts over, so clear3 gives the 3 s first-clean dialog again.
        MainActivity b = home();
        click(b.findViewById(R.id.clear3));
        tapAction(dialogAfter(3000, "手机垃圾已清理，需要继续优化吗？"), "取消");
        // Cancelling ends the flow: no further dialog appears in the next 5 s, and the icon stays
        // hidden.
        Dialog last = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(5000, MILLISECONDS);
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, b.findViewById(R.id.clearing_icon).getVisibility());
    }

    // settings
    @Test
    public void settings() {
        MainActivity a = home();
        click(a.findViewById(R.id.mine));
        Intent open = next(a);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        assertEquals("设置", ((QMUITopBarLayout) s.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("建议反馈", text(s, R.id.feedback));
        click(s.findViewById(R.id.feedback));
        assertEquals(FeedbackActivity.class.getName(), next(s).getComponent().getClassName());
        click(s.findViewById(R.id.qmui_topbar_item_left_back));
        assertTrue(s.isFinishing());
    }

    // feedback
    @Test
    public void feedback() {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = f.findViewById(R.id.etContent);
        // The cases are empty input, 9 characters and 10 characters, so the minimum accepted
        // length is 10.
        String[][] cases = {{"", "请输入您的反馈建议"}, {"九个字的反馈建议啊", "请输入不少于10个字的反馈建议"},
                {"十个字的反馈建议好啊", "提交成功"}};
        for (String[] c : cases) {
            assertFalse(f.isFinishing());
            input.setText(c[0]);
            click(f.findViewById(R.id.btnSubmit));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A successful submit clears the input and closes the screen; the two refused inputs kept
        // it open, as checked at the top of the loop.
        assertEquals("", input.getText().toString());
        assertTrue(f.isFinishing());
    }
}
