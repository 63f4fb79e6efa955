/*
 * Turns the configured URL tabs, in list order, into bar items and, on each selection, puts that
 * tab's fragment into home_content.
 */
package com.cydanix.singlewikia.ui.bottombar;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.commons.ui.BaseActivity;
import com.cydanix.singlewikia.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBarController implements AHBottomNavigation.OnTabSelectedListener {
    private final BaseActivity activity;
    private final List<UrlBottomBarTab> tabs = new ArrayList<>();

    public BottomBarController(BaseActivity activity, AHBottomNavigation bottomNavigation,
                               List<WikiConfigurationResponse.UrlTab> urlTabs) {
        this.activity = activity;
        for (WikiConfigurationResponse.UrlTab urlTab : urlTabs) {
            UrlBottomBarTab tab = new UrlBottomBarTab(activity, bottomNavigation, urlTab.getUrl(),
                    urlTab.getTitle(), urlTab.getIconUrl());
            // Set before adding, so each tab's position equals its index in tabs and in the bar,
            // which is the index onTabSelected receives.
            tab.setPosition(tabs.size());
            tabs.add(tab);
            bottomNavigation.addItem(tab.getNavigationItem(activity));
        }
        bottomNavigation.setOnTabSelectedListener(this);
        // Called after the listener is set, so the first tab's fragment loads at once; AppTest
        // sees the Guide page and its tracking log.
        bottomNavigation.setCurrentItem(0);
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        UrlBottomBarTab tab = tabs.get(position);
        tab.onTabSelected();
        // replace drops the previous fragment; wasSelected is not checked, so reselecting a tab
        // rebuilds its fragment.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content, tab.createFragment(activity))
                .commit();
        return true;
    }
}
