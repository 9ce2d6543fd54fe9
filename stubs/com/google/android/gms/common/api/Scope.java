// Stand-in for Google Play services' Scope (Play services is an app of the phone that no machine
// here has): one OAuth scope a client asks for.
package com.google.android.gms.common.api;

public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }
}
