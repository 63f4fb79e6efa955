package com.cydanix.singlewikia.ui.bottombar;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.cydanix.commons.ui.BaseActivity;

public abstract class BottomBarTab {
    // The item that the bar shows, so that a change to it shows in the bar.
    private final AHBottomNavigationItem navigationItem;

    protected BottomBarTab(String title, int iconResId) {
        navigationItem = new AHBottomNavigationItem(title, iconResId);
    }

    protected abstract Fragment createFragment(BaseActivity baseActivity);

    public abstract String getTitle(Context context);

    public abstract void onTabSelected();

    public AHBottomNavigationItem getNavigationItem(Context context) {
        return navigationItem;
    }
}
