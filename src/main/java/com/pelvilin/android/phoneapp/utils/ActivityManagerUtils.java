/*
 * Tracks the app's live activities in one list, in creation order, and closes groups of them on
 * request. registerActivityListener hooks into the application's lifecycle callbacks: created
 * activities are appended and destroyed ones removed. Nothing is tracked until that method has
 * been called. The finish methods work on a snapshot of the list, and finishAllActivity also
 * clears the saved token before closing everything.
 */
package com.pelvilin.android.phoneapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.PhoneApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, oldest first, through the application's lifecycle callbacks.
 */
public class ActivityManagerUtils {
    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from each creating
     * an instance.
     */
    private static ActivityManagerUtils instance;
    /**
     * Shared by the lifecycle callbacks and the finish methods. It holds activities in creation
     * order, so the last element is the newest activity still alive.
     */
    private final List<Activity> mActivitys = new ArrayList<>();

    private ActivityManagerUtils() {
    }

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    /**
     * Each call registers another callback with PhoneApp.INSTANCE, so calling it twice would add
     * every later activity twice.
     */
    public void registerActivityListener() {
        PhoneApp.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivitys.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivitys.remove(activity);
            }
        });
    }

    /**
     * Returns the live list itself, not a copy, so callers see later additions and removals.
     */
    public List<Activity> getmActivitys() {
        return mActivitys;
    }

    /**
     * Finishes every open activity whose class is in the list.
     */
    public void finishActivityCollection(List<Class> classes) {
        // Iterating over a copy keeps the loop valid if mActivitys changes while activities are
        // being finished. contains matches exact classes only, so a subclass of a listed class
        // stays open.
        for (Activity activity : new ArrayList<>(mActivitys)) {
            if (classes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * Logging out of the app: every activity closes and the token is dropped.
     */
    public void finishAllActivity() {
        // The token is cleared before any activity closes.
        KeyValueCache.saveToken("");
        finishAllActivityWithoutClearToken();
    }

    public void finishAllActivityWithoutClearToken() {
        for (Activity activity : new ArrayList<>(mActivitys)) {
            activity.finish();
        }
    }

    /**
     * Finishes all but the newest activity.
     */
    public void finishAllActivityLeftOnlyOne() {
        List<Activity> activities = new ArrayList<>(mActivitys);
        // Stops one short of the end, so the newest activity survives. With three tracked, indexes
        // 0 and 1 finish; with none, size() - 1 is -1 and the loop never runs.
        for (int i = 0; i < activities.size() - 1; i++) {
            activities.get(i).finish();
        }
    }
}
