/*
 * Declares the profile edit screen's module, which injects ProfileEditActivity, includes
 * ActivityModule and is added onto the PremiseAppModule graph.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(
        includes = {
                ActivityModule.class
        },
        injects = {
                ProfileEditActivity.class,
        },
        addsTo = PremiseAppModule.class
)
public class ProfileEditActivityModule {}
