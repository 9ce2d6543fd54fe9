/*
 * Dagger binding that builds a new KeyboardUtil from the Application binding on each get. attach
 * must run first, because it resolves that binding through the linker and get dereferences it.
 * getDependencies reports the Application binding so the graph can link it, and the false flag
 * leaves the binding unscoped.
 */
package com.cyterel.v1.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class KeyboardUtil$$InjectAdapter extends Binding<KeyboardUtil> implements Provider<KeyboardUtil> {
  private Binding<Application> application;

  public KeyboardUtil$$InjectAdapter() {
    super("com.cyterel.v1.util.KeyboardUtil", "members/com.cyterel.v1.util.KeyboardUtil", false, KeyboardUtil.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", KeyboardUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override
  public KeyboardUtil get() {
    KeyboardUtil result = new KeyboardUtil(application.get());
    return result;
  }

}
