/*
 * Dagger binding that constructs AuthActivityLauncher. attach resolves the Application binding and
 * a Class binding qualified by ForAuth. getDependencies exposes both to the graph for linking. get
 * passes their current values to the constructor. attach must have run before get is called.
 */
package com.cyterel.app.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AuthActivityLauncher>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking itself to the object graph.
 * </ul>
 */
public final class AuthActivityLauncher$$InjectAdapter extends Binding<AuthActivityLauncher> implements Provider<AuthActivityLauncher> {
  private Binding<Application> application;
  private Binding<Class> authActivityClass;

  public AuthActivityLauncher$$InjectAdapter() {
    super("com.cyterel.app.data.AuthActivityLauncher", "members/com.cyterel.app.data.AuthActivityLauncher", true, AuthActivityLauncher.class);
  }

  @Override 
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", AuthActivityLauncher.class, getClass().getClassLoader());
    // The key includes the ForAuth qualifier, so only the Class bound under that qualifier is
    // injected, not an unqualified Class binding.
    authActivityClass = (Binding<Class>) linker.requestBinding("@com.cyterel.app.data.annotations.ForAuth()/java.lang.Class", AuthActivityLauncher.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(authActivityClass);
  }

  @Override 
  public AuthActivityLauncher get() {
    // Each call builds a new launcher; the true singleton flag passed to super lets the graph keep
    // just one.
    AuthActivityLauncher result = new AuthActivityLauncher(application.get(), authActivityClass.get());
    return result;
  }

}
