/*
 * Runtime-retained qualifier that selects the StringLocalSetting stored under the INSTALL_REFERRER
 * key.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface InstallReferrer {
}
