/*
 * Keeps one lazily created instance behind a synchronized getInstance; init stores a context for
 * later loading.
 */
package landarix.lagltr.efive.ad;

import android.content.Context;

/**
 * Stand-in for the ad network's SDK, which is not part of this project: it loads and serves no ad.
 */
public class AdManager {
    private static AdManager instance;
    private Context context;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the long-lived instance never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The ad network would fetch ads for context here; this stand-in has none to fetch.
     */
    public void load(boolean force) {
    }
}
