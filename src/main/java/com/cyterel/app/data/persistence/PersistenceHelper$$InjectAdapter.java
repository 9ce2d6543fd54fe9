/*
 * Lets Dagger build PersistenceHelper: attach looks up the Cupboard and open-helper bindings,
 * getDependencies reports them, and get passes their instances to the injected constructor.
 */
package com.cyterel.app.data.persistence;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

/**
 * A binding for {@code PersistenceHelper}
 */
public final class PersistenceHelper$$InjectAdapter extends Binding<PersistenceHelper> implements Provider<PersistenceHelper> {
  private Binding<Cupboard> cupboard;
  private Binding<CupboardSQLiteOpenHelper> dbHelper;

  public PersistenceHelper$$InjectAdapter() {
    // The false flag leaves this binding unscoped, so each get makes a new PersistenceHelper,
    // while the open helper it receives is the single shared instance.
    super("com.cyterel.app.data.persistence.PersistenceHelper", "members/com.cyterel.app.data.persistence.PersistenceHelper", false, PersistenceHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This key has no qualifier, unlike the TableOnlyCupboard key that the open helper uses.
    cupboard = (Binding<Cupboard>) linker.requestBinding("nl.qbusict.cupboard.Cupboard", PersistenceHelper.class, getClass().getClassLoader());
    dbHelper = (Binding<CupboardSQLiteOpenHelper>) linker.requestBinding("com.cyterel.app.data.persistence.CupboardSQLiteOpenHelper", PersistenceHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(cupboard);
    getBindings.add(dbHelper);
  }

  @Override
  public PersistenceHelper get() {
    PersistenceHelper result = new PersistenceHelper(cupboard.get(), dbHelper.get());
    return result;
  }
}
