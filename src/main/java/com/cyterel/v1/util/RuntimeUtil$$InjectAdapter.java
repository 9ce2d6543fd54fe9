/*
 * Dagger binding that creates a new RuntimeUtil on every get, since the false flag leaves it
 * unscoped and it has no dependencies.
 */
package com.cyterel.v1.util;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class RuntimeUtil$$InjectAdapter extends Binding<RuntimeUtil> implements Provider<RuntimeUtil> {

  public RuntimeUtil$$InjectAdapter() {
    super("com.cyterel.v1.util.RuntimeUtil", "members/com.cyterel.v1.util.RuntimeUtil", false, RuntimeUtil.class);
  }

  @Override
  public RuntimeUtil get() {
    RuntimeUtil result = new RuntimeUtil();
    return result;
  }

}
