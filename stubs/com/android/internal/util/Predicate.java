// Stand-in for the platform's hidden com.android.internal.util.Predicate, which Fresco 0.9.0's
// image pipeline uses and which Android removed after API 25 (the SDK 35 that Robolectric runs
// here lacks it).
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
