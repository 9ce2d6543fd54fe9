package com.cyterel.app.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Used to specify when an injected object is being used for time measurements instead of other things */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForTime {
}
