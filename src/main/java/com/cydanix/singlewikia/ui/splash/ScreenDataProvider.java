/*
 * Gives the screen size in pixels from the display metrics it is given; SplashPresenter's image
 * size reads it on each call.
 */
package com.cydanix.singlewikia.ui.splash;

import android.util.DisplayMetrics;

public class ScreenDataProvider {
    private final DisplayMetrics displayMetrics;

    public ScreenDataProvider(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public int getWidth() {
        return displayMetrics.widthPixels;
    }

    public int getHeight() {
        return displayMetrics.heightPixels;
    }
}
