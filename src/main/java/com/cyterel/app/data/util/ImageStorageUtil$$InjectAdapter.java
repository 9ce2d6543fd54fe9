/*
 * Dagger binding that builds ImageStorageUtil from the Application: attach resolves the
 * Application binding, getDependencies reports it, and get passes its value into the constructor.
 */
package com.cyterel.app.data.util;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageStorageUtil$$InjectAdapter extends Binding<ImageStorageUtil> implements Provider<ImageStorageUtil> {
  private Binding<Application> application;

  public ImageStorageUtil$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so each get call returns a new
    // ImageStorageUtil.
    super("com.cyterel.app.data.util.ImageStorageUtil", "members/com.cyterel.app.data.util.ImageStorageUtil", false, ImageStorageUtil.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ImageStorageUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only get-time dependencies are listed, because the Application arrives through the
    // constructor.
    getBindings.add(application);
  }

  @Override
  public ImageStorageUtil get() {
    ImageStorageUtil result = new ImageStorageUtil(application.get());
    return result;
  }

}
