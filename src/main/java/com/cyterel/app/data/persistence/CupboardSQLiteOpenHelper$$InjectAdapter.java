/*
 * Lets Dagger build the singleton CupboardSQLiteOpenHelper. Dagger first calls attach to look up
 * the three constructor bindings, then getDependencies to report them for graph validation, and
 * only after that get, which asks each binding for its instance and passes them to the injected
 * constructor.
 */
package com.cyterel.app.data.persistence;

import android.app.Application;

import com.cyterel.app.data.util.DatabaseUtil;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import nl.qbusict.cupboard.Cupboard;

/**
 * A binding for {@code CupboardSQLiteOpenHelper}
 */
public final class CupboardSQLiteOpenHelper$$InjectAdapter extends Binding<CupboardSQLiteOpenHelper> implements Provider<CupboardSQLiteOpenHelper> {
  private Binding<Application> context;
  private Binding<Cupboard> cupboard;
  private Binding<DatabaseUtil> databaseUtil;

  public CupboardSQLiteOpenHelper$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching the class's @Singleton, so get runs
    // once per graph.
    super("com.cyterel.app.data.persistence.CupboardSQLiteOpenHelper", "members/com.cyterel.app.data.persistence.CupboardSQLiteOpenHelper", true, CupboardSQLiteOpenHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Application>) linker.requestBinding("android.app.Application", CupboardSQLiteOpenHelper.class, getClass().getClassLoader());
    // The key carries the TableOnlyCupboard qualifier, so this Cupboard differs from the
    // unqualified one that PersistenceHelper receives.
    cupboard = (Binding<Cupboard>) linker.requestBinding("@com.cyterel.app.data.annotations.TableOnlyCupboard()/nl.qbusict.cupboard.Cupboard", CupboardSQLiteOpenHelper.class, getClass().getClassLoader());
    databaseUtil = (Binding<DatabaseUtil>) linker.requestBinding("com.cyterel.app.data.util.DatabaseUtil", CupboardSQLiteOpenHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(cupboard);
    getBindings.add(databaseUtil);
  }

  @Override
  public CupboardSQLiteOpenHelper get() {
    CupboardSQLiteOpenHelper result = new CupboardSQLiteOpenHelper(context.get(), cupboard.get(), databaseUtil.get());
    return result;
  }
}
