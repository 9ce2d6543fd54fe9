/*
 * Empty Dagger module that extends HomeActivityModule's graph to inject RedeemFragment.
 */
package com.cyterel.v1.app.fragment;

import com.cyterel.v1.app.home.HomeActivityModule;

@dagger.Module(
        addsTo = HomeActivityModule.class,
        injects = RedeemFragment.class
)
public class RedeemFragmentModule {
}
