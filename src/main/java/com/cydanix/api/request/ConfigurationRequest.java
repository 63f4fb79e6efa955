/*
 * Asks for /configuration/ plus the package name, as in AppTest's
 * /configuration/com.cydanix.singlewikia, parsed into WikiConfigurationResponse.
 */
package com.cydanix.api.request;

import com.cydanix.api.model.config.WikiConfigurationResponse;

public class ConfigurationRequest extends BaseRequest<WikiConfigurationResponse> {
    public ConfigurationRequest(String packageName) {
        super("/configuration/" + packageName, WikiConfigurationResponse.class);
    }
}
