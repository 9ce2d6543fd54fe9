/*
 * Exposes TransactionsDrillInActivity.Module to Dagger's runtime graph. The constructor declares
 * the classes it injects, that it includes ActivityModule, and that it is complete. getBindings
 * registers one provider, which returns the status held by the module instance. Because that value
 * is read from the module object, each activity's own Module decides the status injected into it.
 */
package com.cyterel.v1.app.redeem;

import com.cyterel.model.CapturedObservationStatus;
import com.cyterel.v1.ActivityModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for com.cyterel.v1.app.redeem.TransactionsDrillInActivity$Module.
 */
public final class TransactionsDrillInActivity$Module$$ModuleAdapter extends ModuleAdapter<TransactionsDrillInActivity.Module> {
  /**
   * The members/ keys list the classes this module can inject, the activity and its view; there
   * are no static injections.
   */
  private static final String[] INJECTS = { "members/com.cyterel.v1.app.redeem.TransactionsDrillInActivity", "members/com.cyterel.v1.app.redeem.TransactionsDrillInView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { ActivityModule.class, };

  public TransactionsDrillInActivity$Module$$ModuleAdapter() {
    super(TransactionsDrillInActivity.Module.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, TransactionsDrillInActivity.Module module) {
    // Keyed by the type name, so this binding satisfies the activity's status field.
    map.contributeProvidesBinding("com.cyterel.model.CapturedObservationStatus", new ProvidesStatusProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesStatusProvidesAdapter extends ProvidesBinding<CapturedObservationStatus> implements Provider<CapturedObservationStatus> {
    private final TransactionsDrillInActivity.Module module;

    public ProvidesStatusProvidesAdapter(TransactionsDrillInActivity.Module module) {
      // false means not a singleton, so get calls providesStatus each time, though that method
      // returns the same stored value.
      super("com.cyterel.model.CapturedObservationStatus", false, "com.cyterel.v1.app.redeem.TransactionsDrillInActivity.Module", "providesStatus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public CapturedObservationStatus get() {
      return module.providesStatus();
    }
  }
}
