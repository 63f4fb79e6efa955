// Stand-in for the ad service, which can't be had here: asked to load an ad, it does nothing.
package com.cydanix.commons.ads;

import android.content.Context;

public final class AdsProviderFactory {

    public static void getHomeFeedAdsProvider(Context context) {
    }

    public static void getHomeCategoryAdsProvider(Context context) {
    }
}
