/*
 * Dagger module that extends the home activity's graph so NuxNagBarFragment can be field-injected.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = NuxNagBarFragment.class
)
public class NuxNagBarFragmentModule {
    public NuxNagBarFragmentModule() {
    }
}
