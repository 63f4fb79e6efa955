/*
 * Wraps a configuration request so that each parsed response is saved through ConfigHelper before
 * subscribers receive it. Nothing runs until subscription, and on error nothing is saved and the
 * old configuration stays.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.request.ConfigurationRequest;

import rx.Observable;
import rx.functions.Action1;

public class ConfigUpdater {
    public Observable<WikiConfigurationResponse> fetchConfiguration(Context context, ConfigurationRequest request) {
        final ConfigHelper configHelper = new ConfigHelper(context);
        return request.callObservable().doOnNext(new Action1<WikiConfigurationResponse>() {
            @Override
            public void call(final WikiConfigurationResponse configuration) {
                configHelper.store(configuration);
            }
        });
    }
}
