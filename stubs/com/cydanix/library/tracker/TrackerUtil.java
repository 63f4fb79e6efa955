// Stand-in for the tracking service, which can't be had here: it logs what it is asked to track.
package com.cydanix.library.tracker;

import android.util.Log;

public final class TrackerUtil {
    public static void urlTab(String title) {
        Log.i("TrackerUtil", "URL tab selected: " + title);
    }
}
