/*
 * Asks for /curated/ plus the domain and returns the reply as an untyped JSON tree.
 */
package com.cydanix.api.request;

import com.google.gson.JsonElement;

public class CuratedContentRequest extends BaseRequest<JsonElement> {
    public CuratedContentRequest(String domain) {
        super("/curated/" + domain, JsonElement.class);
    }
}
