/*
 * Wraps a Facebook login token string by passing it to the ProviderLoginToken constructor.
 */
package com.cyterel.model.facebook;

import com.cyterel.model.ProviderLoginToken;

public class FacebookProviderLoginToken extends ProviderLoginToken{
    public FacebookProviderLoginToken(final String originalString) {
        super(originalString);
    }
}
