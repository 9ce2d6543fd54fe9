/*
 * Dagger binding that builds TimeUtil: attach looks up the Resources binding, and each get passes
 * that binding's value to the TimeUtil constructor.
 */
package com.cyterel.v1.util;

import android.content.res.Resources;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TimeUtil$$InjectAdapter extends Binding<TimeUtil> implements Provider<TimeUtil> {
  private Binding<Resources> resources;

  public TimeUtil$$InjectAdapter() {
    // The false flag means a new TimeUtil is created on every get instead of being cached.
    super("com.cyterel.v1.util.TimeUtil", "members/com.cyterel.v1.util.TimeUtil", false, TimeUtil.class);
  }

  @Override
  public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TimeUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(resources);
  }

  @Override
  public TimeUtil get() {
    TimeUtil result = new TimeUtil(resources.get());
    return result;
  }

}
