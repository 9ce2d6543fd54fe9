/*
 * Creates and fills SearchActivity instances for the dependency graph. attach has to run first: it
 * asks the linker for a binding for each injected field, plus a members-only binding for the
 * parent activity, and stores them in the fields. getDependencies reports those five bindings as
 * member-injection dependencies. get builds a new activity with its no-argument constructor and
 * passes it to injectMembers. injectMembers copies each binding's value into the matching field,
 * then lets the parent binding fill the inherited fields.
 */
package com.cyterel.v1.app.search;

import com.cyterel.app.data.DataManager;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.util.KeyboardUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

/**
 * Injection helper for SearchActivity holder.
 * Generated code. Do not modify!
 */
public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements MembersInjector<SearchActivity>, Provider<SearchActivity> {
  private Binding<DataManager> data;
  private Binding<KeyboardUtil> keyboardUtil;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<Cupboard> cupboard;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public SearchActivity$$InjectAdapter() {
    // The first key is used to provide an instance and the second only to inject members. The
    // false marks the binding as not a singleton, so each call to get returns a new activity.
    super("com.cyterel.v1.app.search.SearchActivity", "members/com.cyterel.v1.app.search.SearchActivity", false, SearchActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", SearchActivity.class, getClass().getClassLoader());
    keyboardUtil = (Binding<KeyboardUtil>) linker.requestBinding("com.cyterel.v1.util.KeyboardUtil", SearchActivity.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", SearchActivity.class, getClass().getClassLoader());
    cupboard = (Binding<Cupboard>) linker.requestBinding("nl.qbusict.cupboard.Cupboard", SearchActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that only injects PremiseAuthenticatedActivity's own
    // fields into an object that already exists. It never constructs one, which is all
    // injectMembers needs as its last step.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(keyboardUtil);
    injectMembersBindings.add(experimentPreferences);
    injectMembersBindings.add(cupboard);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SearchActivity get() {
    SearchActivity result = new SearchActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchActivity object) {
    object.data = data.get();
    object.keyboardUtil = keyboardUtil.get();
    object.experimentPreferences = experimentPreferences.get();
    object.cupboard = cupboard.get();
    // This runs after this class's four fields are set, so the parent's injected fields end up on
    // the same object.
    supertype.injectMembers(object);
  }

}
