/*
 * Dagger binding that creates AncillaryDataUtil through its no-argument constructor; there are no
 * dependencies to attach.
 */
package com.cyterel.v1.util.user_ancillary;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AncillaryDataUtil$$InjectAdapter extends Binding<AncillaryDataUtil> implements Provider<AncillaryDataUtil> {

  public AncillaryDataUtil$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the class's @Singleton annotation.
    super("com.cyterel.v1.util.user_ancillary.AncillaryDataUtil", "members/com.cyterel.v1.util.user_ancillary.AncillaryDataUtil", true, AncillaryDataUtil.class);
  }

  @Override
  public AncillaryDataUtil get() {
    AncillaryDataUtil result = new AncillaryDataUtil();
    return result;
  }

}
