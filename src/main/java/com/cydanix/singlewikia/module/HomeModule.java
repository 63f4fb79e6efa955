/*
 * Maps site ids to feed entries; Gson converts the JSON object's keys to Integer, and an unknown
 * id gives null.
 */
package com.cydanix.singlewikia.module;

import com.cydanix.api.model.config.WikiConfigurationResponse;

import java.util.Map;

public class HomeModule {
    private Map<Integer, WikiConfigurationResponse.FeedData> feeds;

    public WikiConfigurationResponse.FeedData getFeedDataForSiteId(int siteId) {
        return feeds.get(siteId);
    }
}
