/*
 * Runtime description of PaypalAccountEditActivityModule. It may inject
 * PaypalAccountEditActivity's members, and it pulls in ActivityModule through INCLUDES so that
 * module's bindings join the activity's graph. newModule supplies the instance.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

public final class PaypalAccountEditActivityModule$$ModuleAdapter extends ModuleAdapter<PaypalAccountEditActivityModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.redeem.PaypalAccountEditActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      ActivityModule.class,
  };

  public PaypalAccountEditActivityModule$$ModuleAdapter() {
    super(com.cyterel.v1.app.redeem.PaypalAccountEditActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public PaypalAccountEditActivityModule newModule() {
    return new PaypalAccountEditActivityModule();
  }
}
