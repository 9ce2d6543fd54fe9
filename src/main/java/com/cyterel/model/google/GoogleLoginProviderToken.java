/*
 * Subclass of ProviderLoginToken that adds nothing and forwards its name to the superclass
 * constructor.
 */
package com.cyterel.model.google;

import com.cyterel.model.ProviderLoginToken;

public class GoogleLoginProviderToken extends ProviderLoginToken {
    public GoogleLoginProviderToken(String name) {
        super(name);
    }
}
