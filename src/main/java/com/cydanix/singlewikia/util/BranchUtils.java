/*
 * Makes a Branch session callback that only logs, under tag BranchUtils, the activity's class name
 * relative to its package, then the referring parameters or the error message; AppTest expects
 * "ui.splash.SplashActivity session".
 */
package com.cydanix.singlewikia.util;

import android.app.Activity;
import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class BranchUtils {
    public static Branch.BranchReferralInitListener getBranchCallback(final Activity activity) {
        return new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(final JSONObject referringParams, final BranchError error) {
                Log.i("BranchUtils", activity.getLocalClassName() + " session: "
                        + (error == null ? referringParams : error.getMessage()));
            }
        };
    }
}
