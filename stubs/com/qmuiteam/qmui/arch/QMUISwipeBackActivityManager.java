package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the swipe-back activity manager of QMUI's arch module, which no registry serves:
 * init(application) keeps the stack of live activities, newest on top.
 */
public class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    private final Deque<Activity> activities = new ArrayDeque<>();

    /**
     * Unlike QMUI, which keeps the registered instance for getInstance(), this stub keeps no
     * reference, so its activity stack cannot be read.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new QMUISwipeBackActivityManager());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
