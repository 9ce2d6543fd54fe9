/*
 * Fills TaskActivity's fields for Dagger. attach looks up the UpNavigator binding and
 * PremiseAuthenticatedActivity's members binding. injectMembers sets upNavigator, then passes the
 * object to the superclass injector. There is no get, so Dagger can only fill an existing activity
 * and never build one.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of TaskActivity.
 */
public final class TaskActivity$$InjectAdapter extends Binding<TaskActivity> implements MembersInjector<TaskActivity> {
  private Binding<UpNavigator> upNavigator;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public TaskActivity$$InjectAdapter() {
    // The null provision key registers the class for members injection only, which fits an
    // abstract class.
    super(null, "members/com.cyterel.v1.app.fragment.categories.TaskActivity", false, TaskActivity.class);
  }

  @Override public void attach(Linker linker) {
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", TaskActivity.class, getClass().getClassLoader());
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", TaskActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(TaskActivity object) {
    object.upNavigator = upNavigator.get();
    supertype.injectMembers(object);
  }
}
