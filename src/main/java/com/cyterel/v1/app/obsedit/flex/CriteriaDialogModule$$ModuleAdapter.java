/*
 * Describes CriteriaDialogModule to Dagger. It names CriteriaDialog members as its single
 * injection target, with no static injections and no includes. The constructor forwards these
 * arrays and flags to ModuleAdapter, and newModule builds the module with its no-argument
 * constructor.
 */
package com.cyterel.v1.app.obsedit.flex;

import dagger.internal.ModuleAdapter;

// Generated code from Dagger. Do not modify!
public final class CriteriaDialogModule$$ModuleAdapter extends ModuleAdapter<com.cyterel.v1.app.obsedit.flex.CriteriaDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.obsedit.flex.CriteriaDialog", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CriteriaDialogModule$$ModuleAdapter() {
    super(com.cyterel.v1.app.obsedit.flex.CriteriaDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public com.cyterel.v1.app.obsedit.flex.CriteriaDialogModule newModule() {
    return new com.cyterel.v1.app.obsedit.flex.CriteriaDialogModule();
  }
}
