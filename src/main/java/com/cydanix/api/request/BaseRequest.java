/*
 * Reads a JSON document by HTTP GET from serverUrl plus the path and parses it with Gson into the
 * given type, inside a cold observable; subclasses only fix the path and the type.
 */
package com.cydanix.api.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;

public class BaseRequest<T> {
    // Set from the app's settings.
    public static String serverUrl;

    private final String path;
    private final Class<T> type;

    public BaseRequest(String path, Class<T> type) {
        this.path = path;
        this.type = type;
    }

    public Observable<T> callObservable() {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                // Runs anew on each subscription, on the subscribing thread; any IOException, such
                // as a failed connection, goes to onError.
                try (Reader reader = new InputStreamReader(new URL(serverUrl + path).openStream(), "UTF-8")) {
                    return new Gson().fromJson(reader, type);
                }
            }
        });
    }
}
