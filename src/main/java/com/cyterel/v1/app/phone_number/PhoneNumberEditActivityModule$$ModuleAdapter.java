/*
 * Describes PhoneNumberEditActivityModule to Dagger's runtime graph: the class it injects, the
 * module it includes, its flags, and how to build an instance through newModule.
 */
package com.cyterel.v1.app.phone_number;

import com.cyterel.v1.ActivityModule;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of the entry points of {@link PhoneNumberEditActivityModule}.
 */
public final class PhoneNumberEditActivityModule$$ModuleAdapter extends ModuleAdapter<PhoneNumberEditActivityModule> {
  /**
   * The key is "members/" plus the full class name of PhoneNumberEditActivity, so moving or
   * renaming that class must change this string too.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.phone_number.PhoneNumberEditActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { ActivityModule.class };

  public PhoneNumberEditActivityModule$$ModuleAdapter() {
    // Complete means every dependency of the injected class must resolve within this module and
    // what it includes and adds to.
    super(PhoneNumberEditActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override public PhoneNumberEditActivityModule newModule() {
    return new PhoneNumberEditActivityModule();
  }
}
