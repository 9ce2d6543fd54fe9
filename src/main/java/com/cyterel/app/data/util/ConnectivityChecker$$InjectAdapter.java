/*
 * Dagger binding for ConnectivityChecker: attach resolves the ConnectivityManager binding by its
 * key, getDependencies reports it as a construction dependency, and get builds the checker from
 * its current value.
 */
package com.cyterel.app.data.util;

import android.net.ConnectivityManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectivityChecker$$InjectAdapter extends Binding<ConnectivityChecker> implements Provider<ConnectivityChecker> {
  private Binding<ConnectivityManager> connectivityManager;

  public ConnectivityChecker$$InjectAdapter() {
    // The true flag marks the binding as a singleton, so the graph keeps one checker.
    super("com.cyterel.app.data.util.ConnectivityChecker", "members/com.cyterel.app.data.util.ConnectivityChecker", true, ConnectivityChecker.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", ConnectivityChecker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectivityManager);
  }

  @Override
  public ConnectivityChecker get() {
    // attach must run before get, or connectivityManager is still null here.
    ConnectivityChecker result = new ConnectivityChecker(connectivityManager.get());
    return result;
  }

}
