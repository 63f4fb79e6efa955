/*
 * Counts launches as an int in its own preferences file, starting from 0. countLaunch reads the
 * count, adds one and saves with apply, which updates the in-memory value so the next read sees
 * it.
 */
package com.cydanix.singlewikia.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchCounter {
    private static final String LAUNCH_COUNTER = "launchCounter";

    private final SharedPreferences preferences;

    public LaunchCounter(Context context) {
        preferences = context.getSharedPreferences(LAUNCH_COUNTER, Context.MODE_PRIVATE);
    }

    public int getLaunchCounter() {
        return preferences.getInt(LAUNCH_COUNTER, 0);
    }

    public void countLaunch() {
        preferences.edit().putInt(LAUNCH_COUNTER, getLaunchCounter() + 1).apply();
    }
}
