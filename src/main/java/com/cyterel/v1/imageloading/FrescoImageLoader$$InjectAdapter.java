package com.cyterel.v1.imageloading;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject}-annotated members on behalf of {@code com.cyterel.v1.imageloading.FrescoImageLoader}
 */
public final class FrescoImageLoader$$InjectAdapter extends Binding<FrescoImageLoader> implements Provider<FrescoImageLoader> {
  /**
   * Set in attach, so get() must not be called before linking.
   */
  private Binding<Application> application;

  public FrescoImageLoader$$InjectAdapter() {
    // The trailing true marks this binding as a singleton, matching the @Singleton on the class.
    super("com.cyterel.v1.imageloading.FrescoImageLoader", "members/com.cyterel.v1.imageloading.FrescoImageLoader", true, FrescoImageLoader.class);

  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Requests the Application by its key string, and the key must exactly match the name under
    // which the Application is bound elsewhere.
    application = (Binding<Application>)linker.requestBinding("android.app.Application", FrescoImageLoader.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve injectable dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The application is needed to construct the loader, so it is reported as a get-binding and
    // not as a members binding.
    getBindings.add(application);
  }

  @Override
  public FrescoImageLoader get() {
    // A new loader is built on each call, and reuse comes from the singleton wrapping of this
    // binding.
    FrescoImageLoader result = new FrescoImageLoader(application.get());
    return result;
  }
}
