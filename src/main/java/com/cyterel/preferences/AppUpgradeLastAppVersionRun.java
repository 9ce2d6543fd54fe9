/*
 * Runtime-retained qualifier that selects the LongLocalSetting stored under
 * app_upgrade_last_app_version_run.
 */
package com.cyterel.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppUpgradeLastAppVersionRun {}
