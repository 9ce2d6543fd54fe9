/*
 * Dagger 1 binding for ActivePolygonDialog. attach looks up the DataManager binding and the
 * InjectingDialogFragment members binding, and injectMembers sets data before delegating to the
 * superclass's injection.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActivePolygonDialog$$InjectAdapter extends Binding<ActivePolygonDialog> implements MembersInjector<ActivePolygonDialog>, Provider<ActivePolygonDialog> {
  private Binding<DataManager> data;
  private Binding<InjectingDialogFragment> supertype;

  public ActivePolygonDialog$$InjectAdapter() {
    // Unscoped, so each get call makes a new dialog.
    super("com.cyterel.v1.app.fragment.checkin.ActivePolygonDialog", "members/com.cyterel.v1.app.fragment.checkin.ActivePolygonDialog", false, ActivePolygonDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", ActivePolygonDialog.class, getClass().getClassLoader());
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingDialogFragment", ActivePolygonDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ActivePolygonDialog get() {
    ActivePolygonDialog result = new ActivePolygonDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivePolygonDialog object) {
    // Assigns the package-private field directly, which works because this adapter shares the
    // dialog's package.
    object.data = data.get();
    supertype.injectMembers(object);
  }

}
