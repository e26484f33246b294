package org.litepal;

import android.content.Context;

/**
 * Stand-in for the LitePal database library, which no registry serves: the app only initialises
 * it, and initialize keeps the application context.
 */
public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }
}
