/*
 * Dagger module that adds RedeemReceiptActivity to the app graph and includes ActivityModule; the
 * activity returns it from getActivityModule.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.ActivityModule;
import com.cyterel.v1.app.PremiseAppModule;

import dagger.Module;

@Module(addsTo = PremiseAppModule.class,
        injects = RedeemReceiptActivity.class,
        includes = ActivityModule.class)
public class TopupReceiptActivityModule {

}
