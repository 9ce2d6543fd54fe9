// Stand-in for Google Play services' Api (Play services is an app of the phone that no machine
// here has): names one service a client connects to.
package com.google.android.gms.common.api;

public final class Api<O> {

    /** The options an API is added with; most take none. */
    public interface ApiOptions {
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
