/*
 * Supplies and fills a TaskSearchActivity for Dagger. attach resolves one binding per injected
 * field, plus a members binding for PremiseAuthenticatedActivity, and getDependencies reports
 * them. get or injectMembers then copies their values into the activity. attach must run before
 * injection, since every binding field is null until then.
 */
package com.cyterel.v1.app.search;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.preferences.experiment.ExperimentPreferences;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

public final class TaskSearchActivity$$InjectAdapter extends Binding<TaskSearchActivity> implements MembersInjector<TaskSearchActivity>, Provider<TaskSearchActivity> {
  private Binding<DataManager> dataManager;
  private Binding<Cupboard> cupboard;
  private Binding<ExperimentPreferences> experimentPreferences;
  private Binding<EventTracker> eventTracker;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public TaskSearchActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, false so the binding is not a singleton
    // (each get() builds a new instance), and the class itself.
    super("com.cyterel.v1.app.search.TaskSearchActivity", "members/com.cyterel.v1.app.search.TaskSearchActivity", false, TaskSearchActivity.class);
  }

  /**
   * Implementation of {@link Binding#attach}.
   */
  @Override
  public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", TaskSearchActivity.class, getClass().getClassLoader());
    cupboard = (Binding<Cupboard>) linker.requestBinding("nl.qbusict.cupboard.Cupboard", TaskSearchActivity.class, getClass().getClassLoader());
    experimentPreferences = (Binding<ExperimentPreferences>) linker.requestBinding("com.cyterel.preferences.experiment.ExperimentPreferences", TaskSearchActivity.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", TaskSearchActivity.class, getClass().getClassLoader());
    // The supertype is looked up under its members key, so only field injection of the parent
    // class is requested, not its construction.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", TaskSearchActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Implementation of {@link Binding#getDependencies}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set and nothing into getBindings, because the activity is
    // built with its no-argument constructor and needs no constructor dependencies.
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(cupboard);
    injectMembersBindings.add(experimentPreferences);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(supertype);
  }

  /**
   * Implementation of {@link Provider#get}.
   */
  @Override
  public TaskSearchActivity get() {
    TaskSearchActivity result = new TaskSearchActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Implementation of {@link MembersInjector#injectMembers}.
   */
  @Override
  public void injectMembers(TaskSearchActivity object) {
    object.dataManager = dataManager.get();
    object.cupboard = cupboard.get();
    object.experimentPreferences = experimentPreferences.get();
    object.eventTracker = eventTracker.get();
    // The subclass fields are assigned first, then the parent class fills its own fields on the
    // same object.
    supertype.injectMembers(object);
  }

}
