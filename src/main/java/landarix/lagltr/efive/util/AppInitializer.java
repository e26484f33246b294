/*
 * Runs the app-wide setup that depends on AdConfig, handing AdManager the Application so it keeps
 * an application-level context.
 */
package landarix.lagltr.efive.util;

import android.app.Application;

import landarix.lagltr.efive.ad.AdConfig;
import landarix.lagltr.efive.ad.AdManager;

public class AppInitializer {
    /**
     * Starts the ad manager, unless ads are disabled.
     */
    public static void init(Application application) {
        if (!AdConfig.adDisabled) {
            AdManager.getInstance().init(application);
        }
    }
}
