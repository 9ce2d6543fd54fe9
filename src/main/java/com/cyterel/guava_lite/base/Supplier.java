/*
 * Single-method interface whose get returns a value of type T on each call.
 */
package com.cyterel.guava_lite.base;

public interface Supplier<T> {
    T get();
}
