/*
 * Dagger binding that supplies GooglePlayServicesCheckUtil through its no-argument constructor.
 * The true flag marks the binding as a singleton, matching the class annotation, and it links no
 * dependencies.
 */
package com.cyterel.v1.util;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class GooglePlayServicesCheckUtil$$InjectAdapter extends Binding<GooglePlayServicesCheckUtil> implements Provider<GooglePlayServicesCheckUtil> {

  public GooglePlayServicesCheckUtil$$InjectAdapter() {
    super("com.cyterel.v1.util.GooglePlayServicesCheckUtil", "members/com.cyterel.v1.util.GooglePlayServicesCheckUtil", true, GooglePlayServicesCheckUtil.class);
  }

  @Override
  public GooglePlayServicesCheckUtil get() {
    GooglePlayServicesCheckUtil result = new GooglePlayServicesCheckUtil();
    return result;
  }

}
