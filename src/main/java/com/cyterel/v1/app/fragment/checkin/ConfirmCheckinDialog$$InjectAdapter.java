/*
 * Dagger binding that builds ConfirmCheckinDialog objects and fills their injected fields. attach
 * asks the Linker for the EventTracker binding and for the members binding of
 * InjectingDialogFragment. getDependencies reports both as members-injection dependencies. get
 * constructs the dialog and injects it, and injectMembers sets eventTracker before handing the
 * object to the supertype binding. attach must run before get or injectMembers, because the
 * binding fields are null until then.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.analytics.EventTracker;
import com.cyterel.v1.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into ConfirmCheckinDialog
 */
public final class ConfirmCheckinDialog$$InjectAdapter extends Binding<ConfirmCheckinDialog>
    implements MembersInjector<ConfirmCheckinDialog>, Provider<ConfirmCheckinDialog> {
  private Binding<EventTracker> eventTracker;
  private Binding<InjectingDialogFragment> supertype;
  public ConfirmCheckinDialog$$InjectAdapter() {
    super("com.cyterel.v1.app.fragment.checkin.ConfirmCheckinDialog", "members/com.cyterel.v1.app.fragment.checkin.ConfirmCheckinDialog", false, ConfirmCheckinDialog.class);
  }
  @Override public void attach(Linker linker) {
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", ConfirmCheckinDialog.class, getClass().getClassLoader());
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingDialogFragment", ConfirmCheckinDialog.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(supertype);
  }
  @Override public ConfirmCheckinDialog get() {
    ConfirmCheckinDialog result = new ConfirmCheckinDialog();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(ConfirmCheckinDialog object) {
    // The dialog's own field is set first, then the superclass's injected fields are filled
    // through its binding.
    object.eventTracker = eventTracker.get();
    supertype.injectMembers(object);
  }
}
