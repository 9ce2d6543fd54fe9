/*
 * Supplies TerminatedAccountLauncher to the Dagger graph from two dependencies resolved in attach:
 * the Application and a Class qualified by ForTerminatedAccount, which the launcher uses as the
 * activity to start. get then calls the constructor with both values, so attach must run before
 * it.
 */
package com.cyterel.app.data;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the field dependencies into {@code TerminatedAccountLauncher}.
 */
public final class TerminatedAccountLauncher$$InjectAdapter extends Binding<TerminatedAccountLauncher> implements Provider<TerminatedAccountLauncher> {
  private Binding<Application> application;
  private Binding<java.lang.Class> terminatedAccountClass;

  public TerminatedAccountLauncher$$InjectAdapter() {
    // true marks this as a singleton binding, so a single launcher is shared.
    super("com.cyterel.app.data.TerminatedAccountLauncher", "members/com.cyterel.app.data.TerminatedAccountLauncher", true, TerminatedAccountLauncher.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", TerminatedAccountLauncher.class, getClass().getClassLoader());
    // Only the qualifier in the key tells this Class apart from any other Class binding in the
    // graph.
    terminatedAccountClass = (Binding<java.lang.Class>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTerminatedAccount()/java.lang.Class", TerminatedAccountLauncher.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(terminatedAccountClass);
  }

  @Override
  public TerminatedAccountLauncher get() {
    TerminatedAccountLauncher result = new TerminatedAccountLauncher(application.get(), terminatedAccountClass.get());
    return result;
  }

}
