/*
 * Asks for the fixed /main-feed path as an untyped JSON tree.
 */
package com.cydanix.api.request;

import com.google.gson.JsonElement;

public class FandomRequest extends BaseRequest<JsonElement> {
    public FandomRequest() {
        super("/main-feed", JsonElement.class);
    }
}
