/*
 * Supplies a reusable transformer that replaces an observable's error with a single null item
 * followed by completion, so subscribers see null instead of onError.
 */
package com.cydanix.api;

import rx.Observable;
import rx.functions.Func1;

public final class RxUtil {
    public static <T> Observable.Transformer<T, T> errorToNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {
                return observable.onErrorReturn(new Func1<Throwable, T>() {
                    @Override
                    public T call(final Throwable throwable) {
                        return null;
                    }
                });
            }
        };
    }
}
