/*
 * A Dagger module that adds to HomeActivityModule's graph so that HistoryTabFragment can be
 * member-injected. It provides nothing itself.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
        addsTo = HomeActivityModule.class,
        injects = HistoryTabFragment.class
)
public class HistoryFragmentModule {
}
