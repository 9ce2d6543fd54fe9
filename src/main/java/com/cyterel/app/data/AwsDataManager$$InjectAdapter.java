/*
 * Dagger binding that constructs AwsDataManager from PremiseService and SessionDataManager. attach
 * fetches both bindings from the linker. getDependencies lists them for graph linking. get passes
 * their values, in constructor order, to a new instance. attach has to run first.
 */
package com.cyterel.app.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AwsDataManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Linking itself to the object graph.
 * </ul>
 */
public final class AwsDataManager$$InjectAdapter extends Binding<AwsDataManager> implements Provider<AwsDataManager> {
  private Binding<PremiseService> premiseService;
  private Binding<SessionDataManager> sessionDataManager;

  public AwsDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.AwsDataManager", "members/com.cyterel.app.data.AwsDataManager", true, AwsDataManager.class);
  }

  @Override 
  public void attach(Linker linker) {
    premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", AwsDataManager.class, getClass().getClassLoader());
    // Requested with the class's own key and no qualifier, so the graph's unqualified
    // SessionDataManager binding is used.
    sessionDataManager = (Binding<SessionDataManager>) linker.requestBinding("com.cyterel.app.data.SessionDataManager", AwsDataManager.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(premiseService);
    getBindings.add(sessionDataManager);
  }

  @Override 
  public AwsDataManager get() {
    AwsDataManager result = new AwsDataManager(premiseService.get(), sessionDataManager.get());
    return result;
  }

}
