/*
 * Dagger 1 adapter for ActivePolygonDialogModule, with a single injects key matching
 * ActivePolygonDialog's members key and no includes. newModule hands Dagger a fresh empty module,
 * and addsTo isn't carried here.
 */
package com.cyterel.v1.app.fragment.checkin;

import dagger.internal.ModuleAdapter;

public final class ActivePolygonDialogModule$$ModuleAdapter extends ModuleAdapter<ActivePolygonDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.fragment.checkin.ActivePolygonDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { };
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public ActivePolygonDialogModule$$ModuleAdapter() {
    super(ActivePolygonDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public ActivePolygonDialogModule newModule() {
    return new ActivePolygonDialogModule();
  }
}
