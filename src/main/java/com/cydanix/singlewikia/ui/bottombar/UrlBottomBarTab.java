/*
 * Shows a web page as a bottom-navigation tab, and replaces the tab's placeholder icon with one
 * downloaded by Glide. The constructor gives the superclass the title and a default drawable, then
 * starts the icon download. When the bitmap arrives, the callback sets it on the navigation item
 * and refreshes the bar, but only if the weakly held context is still alive. Vignette icon URLs
 * are first rewritten to ask for a square image the size of the bottom_navigation_icon dimension.
 */
package com.cydanix.singlewikia.ui.bottombar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cydanix.api.vignette.Vignette;
import com.cydanix.commons.ui.BaseActivity;
import com.cydanix.commons.ui.webfragment.WebFragment;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.singlewikia.R;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

public final class UrlBottomBarTab extends BottomBarTab {
    /**
     * Held weakly so the pending icon download does not keep the context alive; the Glide callback
     * skips the update once the reference is cleared.
     */
    private final WeakReference<Context> contextReference;
    private final AHBottomNavigation bottomNavigation;
    private final String url;
    private final String title;

    private int position;

    protected UrlBottomBarTab(Context context,
                              AHBottomNavigation bottomNavigation,
                              String url,
                              String title,
                              String iconUrl) {
        // The default drawable stays on the tab until the download delivers a bitmap.
        super(title, R.drawable.ic_fandom_24x);
        contextReference = new WeakReference<>(context);
        this.bottomNavigation = bottomNavigation;
        this.url = url;
        this.title = title;
        // Called after every field is assigned, because the callback reads contextReference and
        // bottomNavigation.
        loadIcon(context, iconUrl);
    }

    private void loadIcon(final Context context, String iconUrl) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap,
                                        final GlideAnimation<? super Bitmap> glideAnimation) {
                // This local shadows the loadIcon parameter, so the callback uses the weak
                // reference rather than capturing the context strongly.
                Context context = contextReference.get();
                if (context != null) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    getNavigationItem(context).setDrawable(drawable);
                    // Makes the bar redraw its items so the swapped drawable is picked up.
                    bottomNavigation.refresh();
                }
            }
        };

        // The Vignette-adjusted URL is loaded as a Bitmap to match the SimpleTarget<Bitmap> above.
        Glide.with(context)
                .load(adjustIconSizeIfVignette(context, iconUrl))
                .asBitmap()
                .into(target);
    }

    /**
     * Returns iconUrl unchanged unless Vignette recognises it; if the dimen resolves to 72 px, the
     * rewritten URL asks for a 72×72 image.
     */
    @Nullable
    private String adjustIconSizeIfVignette(final Context context, final String iconUrl) {
        String adjustedIconUrl = iconUrl;
        if (Vignette.isVignette(iconUrl)) {
            int iconDimensionSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.bottom_navigation_icon);
            adjustedIconUrl = new Vignette(iconUrl)
                    .size(iconDimensionSize, iconDimensionSize)
                    .getUrl();
        }
        return adjustedIconUrl;
    }

    @Override
    protected Fragment createFragment(BaseActivity baseActivity) {
        // A new WebFragment for the stored url and title on each call; the two flags are passed
        // through as fixed values.
        return WebFragment.newInstance(url, title, false, true);
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    /**
     * Nothing in this class reads or changes position; callers set and read it.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public void onTabSelected() {
        // Selection is reported to the tracker keyed by the tab title.
        TrackerUtil.urlTab(title);
    }
}
