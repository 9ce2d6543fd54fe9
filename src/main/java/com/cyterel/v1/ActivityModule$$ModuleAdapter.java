/*
 * Describes ActivityModule to Dagger's runtime. It declares no injects, static injections or
 * includes, marks the module incomplete and a library, and binds PremiseActivity to the activity
 * the module holds. getBindings registers that one binding, and its get calls providesActivity.
 */
package com.cyterel.v1;

import com.cyterel.v1.app.activities.PremiseActivity;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ActivityModule}.
 */
public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ActivityModule$$ModuleAdapter() {
    // With complete set to false, Dagger does not require this module alone to bind every
    // dependency of its bindings.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, ActivityModule module) {
    map.contributeProvidesBinding("com.cyterel.v1.app.activities.PremiseActivity", new ProvidesActivityProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesActivityProvidesAdapter extends ProvidesBinding<PremiseActivity> implements Provider<PremiseActivity> {
    private final ActivityModule module;

    public ProvidesActivityProvidesAdapter(ActivityModule module) {
      // The false second argument marks the binding as not a singleton, so each request calls
      // providesActivity again, which returns the same held activity.
      super("com.cyterel.v1.app.activities.PremiseActivity", false, "com.cyterel.v1.ActivityModule", "providesActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PremiseActivity get() {
      return module.providesActivity();
    }
  }
}
