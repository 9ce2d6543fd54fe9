package com.cyterel.v1.util;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Subscriber wrapper class that ensures any exceptions thrown by subclasses don't bubble all the way
 * up to the top of the observable chain.  We log them as errors and move on.
 */
public abstract class BubbleWrapSubscriber<T> extends Subscriber<T> {
    /**
     * Every callback swallows and logs exceptions from the subclass so one failing handler does
     * not end the stream.
     */
    @Override
    public void onCompleted() {
        try {
            safeOnCompleted();
        } catch (Throwable t) {
            Timber.e(t, "Error handling message in onCompleted");
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            safeOnError(e);
        } catch (Throwable t) {
            Timber.e(t, "Error handling message in onError");
        }
    }

    @Override
    public void onNext(T item) {
        try {
            safeOnNext(item);
        } catch (Throwable t) {
            Timber.e(t, "Error handling message in onNext");
        }
    }

    public abstract void safeOnCompleted();

    public abstract void safeOnError(Throwable e);

    public abstract void safeOnNext(T item);

}
