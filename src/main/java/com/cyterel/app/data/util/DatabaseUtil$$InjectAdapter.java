/*
 * Dagger binding for DatabaseUtil with no dependencies, so it needs no attach step. get calls the
 * no-argument constructor, and the true flag marks the binding as a singleton.
 */
package com.cyterel.app.data.util;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DatabaseUtil$$InjectAdapter extends Binding<DatabaseUtil> implements Provider<DatabaseUtil> {

  public DatabaseUtil$$InjectAdapter() {
    super("com.cyterel.app.data.util.DatabaseUtil", "members/com.cyterel.app.data.util.DatabaseUtil", true, DatabaseUtil.class);
  }

  @Override
  public DatabaseUtil get() {
    DatabaseUtil result = new DatabaseUtil();
    return result;
  }

}
