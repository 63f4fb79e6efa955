/*
 * Home screen: it inflates the home layout, reacts to two optional intent flags, and builds the
 * bottom bar from the stored configuration's URL tabs.
 */
package com.cydanix.singlewikia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cydanix.commons.ui.BaseActivity;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.ui.bottombar.BottomBarController;
import com.cydanix.singlewikia.util.LaunchCounter;

public class HomeWikiActivity extends BaseActivity {
    private static final String APP_LAUNCHED = "appLaunched";
    private static final String DISCUSSIONS_NOT_AVAILABLE = "discussionsNotAvailable";

    public static Intent getAppLaunchedIntent(Context context) {
        return new Intent(context, HomeWikiActivity.class).putExtra(APP_LAUNCHED, true);
    }

    public static Intent getDiscussionsNotAvailableIntent(Context context) {
        return new Intent(context, HomeWikiActivity.class).putExtra(DISCUSSIONS_NOT_AVAILABLE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Only intents from getAppLaunchedIntent bump the count; opening home any other way leaves
        // LaunchCounter unchanged.
        if (getIntent().getBooleanExtra(APP_LAUNCHED, false)) {
            new LaunchCounter(this).countLaunch();
        }
        if (getIntent().getBooleanExtra(DISCUSSIONS_NOT_AVAILABLE, false)) {
            // Set by getDiscussionsNotAvailableIntent; AppTest sees this toast when a share
            // arrives with no discussions module configured.
            Toast.makeText(this, R.string.discussions_not_available, Toast.LENGTH_LONG).show();
        }
        // The controller registers itself as the bar's listener, so no field holds it; with no
        // stored configuration the list is empty and no tab appears.
        new BottomBarController(this, findViewById(R.id.bottom_navigation),
                new ConfigHelper(this).getConfiguration().getUrlTabs());
    }
}
