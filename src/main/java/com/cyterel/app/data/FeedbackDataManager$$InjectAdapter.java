/*
 * Supplies the singleton FeedbackDataManager to a Dagger 1 graph. attach resolves its one
 * dependency, FeedbackIntercomDataManager, getDependencies reports it, and get reads it to call
 * the constructor. attach must run before get, since the field stays null until then.
 */
package com.cyterel.app.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ConstructorInjector for {@link com.cyterel.app.data.FeedbackDataManager}.
 */
public final class FeedbackDataManager$$InjectAdapter extends Binding<FeedbackDataManager> implements Provider<FeedbackDataManager> {
  private Binding<FeedbackIntercomDataManager> feedbackIntercomDataManager;

  public FeedbackDataManager$$InjectAdapter() {
    super("com.cyterel.app.data.FeedbackDataManager", "members/com.cyterel.app.data.FeedbackDataManager", true, FeedbackDataManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    feedbackIntercomDataManager = (Binding<FeedbackIntercomDataManager>) linker.requestBinding("com.cyterel.app.data.FeedbackIntercomDataManager", FeedbackDataManager.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(feedbackIntercomDataManager);
  }

  @Override public FeedbackDataManager get() {
    // Each call builds a new object; the true singleton flag set in the constructor lets the graph
    // cache the first one.
    FeedbackDataManager result = new FeedbackDataManager(feedbackIntercomDataManager.get());
    return result;
  }

}
