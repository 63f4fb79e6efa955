/*
 * Application entry: onCreate sets BaseRequest's shared server URL from string resources before
 * requests are made, then creates Branch's auto instance; get recovers this class from any context
 * through its application context.
 */
package com.cydanix.singlewikia.app;

import android.app.Application;
import android.content.Context;

import com.cydanix.api.request.BaseRequest;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.di.SplashActivityComponent;

import io.branch.referral.Branch;

public class SingleWikiaApplication extends Application {
    public static SingleWikiaApplication get(Context context) {
        return (SingleWikiaApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseRequest.serverUrl = getString(R.string.server_url);
        // No Branch key is given, so each session ends in Branch's "no key" error.
        Branch.getAutoInstance(this);
    }

    public Object getActivityComponentBuilder(Class<?> activityClass) {
        return new SplashActivityComponent.Builder();
    }
}
