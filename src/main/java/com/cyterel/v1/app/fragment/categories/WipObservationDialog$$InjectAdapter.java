/*
 * Dagger 1 binding that builds and fills a WipObservationDialog. attach resolves two bindings
 * through the linker, and getDependencies reports them as members dependencies. get and
 * injectMembers then read from those bindings, so attach must run before either of them.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.model.ObservationUuid;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WipObservationDialog$$InjectAdapter extends Binding<WipObservationDialog> implements MembersInjector<WipObservationDialog>, Provider<WipObservationDialog> {
  private Binding<JacksonLocalSetting<ObservationUuid>> wipObservationPref;
  private Binding<InjectingDialogFragment> supertype;

  public WipObservationDialog$$InjectAdapter() {
    // Provide key and members key for this type; the false makes it unscoped, so each get call
    // creates a new dialog.
    super("com.cyterel.v1.app.fragment.categories.WipObservationDialog", "members/com.cyterel.v1.app.fragment.categories.WipObservationDialog", false, WipObservationDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key's @WorkInProgressParentObservation() prefix selects the qualified setting, matching
    // the annotation on the dialog's field.
    wipObservationPref = (Binding<JacksonLocalSetting<ObservationUuid>>) linker.requestBinding("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", WipObservationDialog.class, getClass().getClassLoader());
    // Requests the superclass's members binding so its injected fields are filled too; the
    // trailing flags relax the need for that binding to declare injections of its own.
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingDialogFragment", WipObservationDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(wipObservationPref);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WipObservationDialog get() {
    WipObservationDialog result = new WipObservationDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WipObservationDialog object) {
    object.wipObservationPref = wipObservationPref.get();
    // The subclass field is set first, then injection is delegated up to InjectingDialogFragment's
    // fields.
    supertype.injectMembers(object);
  }

}
