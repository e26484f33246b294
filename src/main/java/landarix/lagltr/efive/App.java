/*
 * Application subclass that keeps a static reference to itself, installs multidex before any other
 * setup, and in onCreate sets up the permission, database, swipe-back, app and analytics libraries
 * in a fixed order. getThemeDir hands out a subfolder of the cache directory.
 */
package landarix.lagltr.efive;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

import landarix.lagltr.efive.ad.AdConfig;
import landarix.lagltr.efive.util.AppInitializer;

public class App extends Application {
    /**
     * Null until onCreate runs; after that, getContext returns this same object.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    public File getThemeDir() {
        File dir = new File(getCacheDir().getAbsolutePath() + "/theme");
        if (!dir.exists() || dir.isFile()) {
            // Runs when the folder is missing or a plain file holds its path; the File is returned
            // in either case.
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
    }
}
