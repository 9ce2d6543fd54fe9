/*
 * Supplies ForceCheckinDialog instances and fills their injected fields for the Dagger object
 * graph. attach looks up bindings by key for DataManager, EventTracker and the members of
 * InjectingDialogFragment, and getDependencies reports all three as members-injection
 * dependencies. injectMembers uses them to assign the dialog's fields, and get builds a new dialog
 * and runs the same injection. attach has to run before get or injectMembers, because the binding
 * fields stay null until then.
 */
package com.cyterel.v1.app.fragment.checkin;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.v1.InjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ForceCheckinDialog}'s members.
 */
public final class ForceCheckinDialog$$InjectAdapter extends Binding<ForceCheckinDialog>
    implements MembersInjector<ForceCheckinDialog>, Provider<ForceCheckinDialog> {
  private Binding<DataManager> data;
  private Binding<EventTracker> eventTracker;
  private Binding<InjectingDialogFragment> supertype;

  public ForceCheckinDialog$$InjectAdapter() {
    // The first key is used to provide an instance and the "members/" key to inject an existing
    // one; false marks the binding as not a singleton, so each get builds a new dialog.
    super("com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog", "members/com.cyterel.v1.app.fragment.checkin.ForceCheckinDialog", false, ForceCheckinDialog.class);
  }

  @Override
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", ForceCheckinDialog.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", ForceCheckinDialog.class, getClass().getClassLoader());
    // The "members/" key asks for the injector of the superclass's fields rather than for an
    // instance of InjectingDialogFragment.
    supertype = (Binding<InjectingDialogFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingDialogFragment", ForceCheckinDialog.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ForceCheckinDialog get() {
    ForceCheckinDialog result = new ForceCheckinDialog();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ForceCheckinDialog object) {
    object.data = data.get();
    object.eventTracker = eventTracker.get();
    // The superclass's injected fields are set after this class's own two fields.
    supertype.injectMembers(object);
  }

}
