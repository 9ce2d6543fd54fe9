/*
 * Describes NeedsLocationDialogModule to the Dagger graph. Its only injection key is
 * NeedsLocationDialog's members, it includes no other modules, and newModule supplies the
 * instance.
 */
package com.cyterel.v1.app.dialog;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link NeedsLocationDialogModule}.
 */
public final class NeedsLocationDialogModule$$ModuleAdapter extends ModuleAdapter<NeedsLocationDialogModule> {
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.dialog.NeedsLocationDialog" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public NeedsLocationDialogModule$$ModuleAdapter() {
    // Booleans in ModuleAdapter order: overrides false, complete true, library false.
    super(NeedsLocationDialogModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES,
        true, false);
  }

  @Override public NeedsLocationDialogModule newModule() {
    return new NeedsLocationDialogModule();
  }
}
