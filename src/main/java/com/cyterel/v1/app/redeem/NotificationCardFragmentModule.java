/*
 * Graph extension over HomeActivityModule whose only role is declaring NotificationCardFragment as
 * an injection target.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.app.home.HomeActivityModule;

import dagger.Module;

@Module(
    injects = {
        NotificationCardFragment.class,
    },
    addsTo = HomeActivityModule.class
)
public class NotificationCardFragmentModule {
}
