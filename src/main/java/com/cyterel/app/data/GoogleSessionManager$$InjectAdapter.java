package com.cyterel.app.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.GoogleSessionManager GoogleSessionManager}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class GoogleSessionManager$$InjectAdapter extends Binding<GoogleSessionManager> implements Provider<GoogleSessionManager> {
  private Binding<Application> application;

  public GoogleSessionManager$$InjectAdapter() {
    // NOT_SINGLETON means each injection creates a new GoogleSessionManager, so the synchronized
    // lock is per instance, not global.
    super("com.cyterel.app.data.GoogleSessionManager", "members/com.cyterel.app.data.GoogleSessionManager", NOT_SINGLETON, GoogleSessionManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Only the Application is needed; the API client and email are passed per call instead of
    // being injected.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", GoogleSessionManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override
  public GoogleSessionManager get() {
    // Built directly from the linked application binding; attach() must have run first.
    GoogleSessionManager result = new GoogleSessionManager(application.get());
    return result;
  }
}
