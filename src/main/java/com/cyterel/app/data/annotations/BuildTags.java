package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Which EventTrackers/Backends are appropriate for this build */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface BuildTags {
}
