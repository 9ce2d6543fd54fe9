/*
 * Subscriber that discards every item, logs completion at verbose level and logs errors at info
 * level instead of rethrowing them.
 */
package com.cyterel.v1.util;

import rx.Subscriber;

import timber.log.Timber;

public class EmptySubscriber<T>  extends Subscriber<T> {
    @Override
    public void onCompleted() {
        Timber.v("Operation completed");
    }

    @Override
    public void onError(Throwable e) {
        Timber.i(e, "Error on ignored method");
    }

    @Override
    public void onNext(T o) {

    }
}
