/*
 * Dagger module that lets RedeemDialog be injected from the app graph, with no bindings of its
 * own.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(addsTo = PremiseAppModule.class, injects = RedeemDialog.class)
public class RedeemDialogModule {}
