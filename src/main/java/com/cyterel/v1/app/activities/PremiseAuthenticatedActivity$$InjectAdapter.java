/*
 * Performs Dagger members injection for PremiseAuthenticatedActivity. attach looks up the
 * DataManager, EventTracker and PremiseActivity members bindings. getDependencies reports all
 * three as members dependencies so the graph links them. injectMembers sets the data and
 * eventTracker fields, then passes the object to the PremiseActivity binding for the inherited
 * fields. Because the provide key is null, the class can't be obtained from the graph by type; it
 * can only be injected in place.
 */
package com.cyterel.v1.app.activities;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PremiseAuthenticatedActivity$$InjectAdapter extends Binding<PremiseAuthenticatedActivity> implements MembersInjector<PremiseAuthenticatedActivity> {
  private Binding<DataManager> data;
  private Binding<EventTracker> eventTracker;
  private Binding<PremiseActivity> supertype;

  public PremiseAuthenticatedActivity$$InjectAdapter() {
    super(null, "members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", false, PremiseAuthenticatedActivity.class);
  }

  @Override public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", PremiseAuthenticatedActivity.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", PremiseAuthenticatedActivity.class, getClass().getClassLoader());
    supertype = (Binding<PremiseActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseActivity", PremiseAuthenticatedActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings is left empty because no constructor injection is involved.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(PremiseAuthenticatedActivity object) {
    object.data = data.get();
    object.eventTracker = eventTracker.get();
    supertype.injectMembers(object);
  }
}
