/*
 * Empty Dagger module that extends HomeActivityModule's graph so it can inject
 * RedeemMethodsFragment.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

@dagger.Module(
        addsTo = HomeActivityModule.class,
        injects = RedeemMethodsFragment.class
)
public class RedeemMethodsFragmentModule {
}
