/*
 * Runtime-retained qualifier that selects the StringLocalSetting stored under the proxy_settings
 * key.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ProxySettings {
}
