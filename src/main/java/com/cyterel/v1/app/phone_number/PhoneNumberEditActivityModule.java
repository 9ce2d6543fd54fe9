package com.cyterel.v1.app.phone_number;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

/**
 * Lets PhoneNumberEditActivity be injected from the app graph plus ActivityModule.
 */
@Module(
        addsTo = PremiseAppModule.class,
        includes = ActivityModule.class,
        injects = PhoneNumberEditActivity.class
)
public class PhoneNumberEditActivityModule {
}
