/*
 * Fetches a feed from /feed/ plus the content id in the background and stores its JSON text in the
 * "homeFeed" preferences under that id; the caller gets nothing back.
 */
package com.cydanix.singlewikia.ui.homefeed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanix.api.request.BaseRequest;
import com.google.gson.JsonElement;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CachedFeedRepository {
    private final SharedPreferences cache;

    public CachedFeedRepository(Context context) {
        cache = context.getSharedPreferences("homeFeed", Context.MODE_PRIVATE);
    }

    public void preFetch(final String contentId) {
        new BaseRequest<>("/feed/" + contentId, JsonElement.class)
                .callObservable()
                .onErrorResumeNext(Observable.<JsonElement>empty())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<JsonElement>() {
                    @Override
                    public void call(final JsonElement feed) {
                        cache.edit().putString(contentId, feed.toString()).apply();
                    }
                });
    }
}
