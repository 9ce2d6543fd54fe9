/*
 * Supplies Dagger's members injection for HardNagActivity. attach resolves the DataManager binding
 * and the InjectingActivity members binding by key, and getDependencies reports both as members
 * dependencies. injectMembers fills the dataManager field, then hands the object to the supertype
 * binding. With a null provide key, the graph can only inject an existing activity; it can't
 * create one by type. The bindings stay null until attach has run, so injectMembers depends on the
 * linker calling attach first.
 */
package com.cyterel.v1.app.activities;

import com.cyterel.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HardNagActivity$$InjectAdapter extends Binding<HardNagActivity> implements MembersInjector<HardNagActivity> {
  private Binding<DataManager> dataManager;
  private Binding<InjectingActivity> supertype;

  public HardNagActivity$$InjectAdapter() {
    super(null, "members/com.cyterel.v1.app.activities.HardNagActivity", false, HardNagActivity.class);
  }

  @Override public void attach(Linker linker) {
    dataManager = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", HardNagActivity.class, getClass().getClassLoader());
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.InjectingActivity", HardNagActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(HardNagActivity object) {
    object.dataManager = dataManager.get();
    supertype.injectMembers(object);
  }
}
