/*
 * Maps language codes to forum entries read from configuration JSON; a code missing from the map
 * gives null.
 */
package com.cydanix.singlewikia.module;

import com.cydanix.api.model.config.WikiConfigurationResponse;

import java.util.Map;

public class DiscussionsModule {
    private Map<String, WikiConfigurationResponse.ForumPayload> forums;

    public WikiConfigurationResponse.ForumPayload getForumPayloadForLanguageCode(String langCode) {
        return forums.get(langCode);
    }
}
