/*
 * Dagger module that makes ForceCheckinDialog injectable, extending the HomeActivityModule graph.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = ForceCheckinDialog.class
)
public class ForceCheckinDialogModule {
}
