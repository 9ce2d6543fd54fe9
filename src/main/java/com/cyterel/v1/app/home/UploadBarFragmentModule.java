package com.cyterel.v1.app.home;

import dagger.Module;

/**
 * Lets UploadBarFragment be injected from the home graph.
 */
@Module(
        addsTo = HomeActivityModule.class,
        injects = UploadBarFragment.class
)
public class UploadBarFragmentModule {
}
