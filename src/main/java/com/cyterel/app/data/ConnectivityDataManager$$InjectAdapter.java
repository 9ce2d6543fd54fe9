/*
 * Supplies ConnectivityDataManager to Dagger's object graph. attach resolves the
 * ConnectivityChecker binding, getDependencies reports it as the single constructor input, and get
 * builds the manager from it with no member injection. attach must run before get.
 */
package com.cyterel.app.data;

import com.cyterel.app.data.util.ConnectivityChecker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConnectivityDataManager$$InjectAdapter extends Binding<ConnectivityDataManager> implements Provider<ConnectivityDataManager> {
  private Binding<ConnectivityChecker> connectivityChecker;

  public ConnectivityDataManager$$InjectAdapter() {
    // true marks the binding singleton, as ConnectivityDataManager is annotated @Singleton.
    super("com.cyterel.app.data.ConnectivityDataManager", "members/com.cyterel.app.data.ConnectivityDataManager", true, ConnectivityDataManager.class);
  }

  @Override
  public void attach(Linker linker) {
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", ConnectivityDataManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(connectivityChecker);
  }

  @Override
  public ConnectivityDataManager get() {
    ConnectivityDataManager result = new ConnectivityDataManager(connectivityChecker.get());
    return result;
  }
}
