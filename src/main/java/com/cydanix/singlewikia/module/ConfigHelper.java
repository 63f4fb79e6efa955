/*
 * Keeps the configuration as one Gson JSON string under the key "configuration" in a private
 * preferences file of the same name. store writes it with apply, and each getter parses it afresh,
 * so no copy is cached.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.commons.model.WikiData;
import com.google.gson.Gson;

public class ConfigHelper {
    private static final String CONFIGURATION = "configuration";

    private final SharedPreferences preferences;

    public ConfigHelper(Context context) {
        preferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
    }

    void store(WikiConfigurationResponse configuration) {
        preferences.edit().putString(CONFIGURATION, new Gson().toJson(configuration)).apply();
    }

    public WikiConfigurationResponse getConfiguration() {
        // With nothing stored, "{}" gives an empty response: id 0, null modules and no URL tabs,
        // as AppTest's failing-server case shows.
        return new Gson().fromJson(preferences.getString(CONFIGURATION, "{}"), WikiConfigurationResponse.class);
    }

    public WikiData getWikiData() {
        return getConfiguration().getWikiData();
    }

    public HomeModule getHomeModule() {
        return getConfiguration().getHomeModule();
    }

    public boolean isDiscussionsModuleEnabled() {
        return getDiscussionsModule() != null;
    }

    public DiscussionsModule getDiscussionsModule() {
        return getConfiguration().getDiscussionsModule();
    }
}
