package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Notes either a <b>{@code File}</b> or <b>{@code String}</b> that is rooted at an app private directory. */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface RootedPaths {
}
