/*
 * Robolectric test that feeds the host's disk size and RAM into the shadow StatFs and
 * ActivityManager, resolves the launcher activity from the manifest, brings it to resumed and
 * prints the four figures and the tile count. It asserts only the lifecycle state and the
 * application context, so the printed values are there to be read.
 */
package landarix.lagltr.efive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.sun.management.OperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app's start: the launcher intent opens the home screen with App as application, on
 * a device given this machine's disk and memory figures, and what the home screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensHomeScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File disk = new File(".").getAbsoluteFile();
        // Counts are in 4096-byte blocks, the unit the shadow multiplies back by, so a
        // 500,000,000,000-byte disk registers as 122,070,312 blocks. They are registered on the
        // app's first external files directory, which is the one StorageInfo reads for volume 0.
        ShadowStatFs.registerStats(app.getExternalFilesDirs(null)[0], (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        // The com.sun cast exposes total and free physical memory, which the standard interface
        // lacks.
        OperatingSystemMXBean os = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = os.getTotalMemorySize();
        memory.availMem = os.getFreeMemorySize();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // Going through the launch intent exercises the manifest's launcher entry rather than a
        // fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the home screen has built
        // its views before they are read.
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(cls, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        // App.getContext must return the same application object that Robolectric created.
        assertSame(app, App.getContext());
        String[] labels = {"storage total", "storage used", "memory total", "memory used"};
        int[] ids = {R.id.total, R.id.user, R.id.total2, R.id.user2};
        for (int i = 0; i < ids.length; i++) {
            System.out.println(labels[i] + ": " + ((TextView) home.findViewById(ids[i])).getText());
        }
        System.out.println("tiles: " + ((RecyclerView) home.findViewById(R.id.tabList)).getAdapter().getItemCount());
    }
}
