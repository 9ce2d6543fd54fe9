/*
 * Fills the injected fields of any CategoriesListBaseFragment subclass instance. attach requests
 * bindings for DataManager, EventTracker, the qualified work-in-progress setting and the parent
 * class's members, and getDependencies reports all four as members-injection dependencies.
 * injectMembers copies each value into its field, then hands the object to the supertype binding.
 * attach must run first, because injectMembers reads the bindings it stores.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.model.ObservationUuid;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Holds references to all @Injected objects and services that a CategoriesListBaseFragment needs.
 */
public final class CategoriesListBaseFragment$$InjectAdapter extends Binding<CategoriesListBaseFragment>
    implements MembersInjector<CategoriesListBaseFragment> {
  private Binding<DataManager> data;
  private Binding<EventTracker> eventTracker;
  private Binding<JacksonLocalSetting<ObservationUuid>> wipObservationPref;
  private Binding<InjectingFragmentWithVisibility> supertype;

  public CategoriesListBaseFragment$$InjectAdapter() {
    // The null provide key means this adapter offers no way to construct the fragment, only to
    // inject one. That matches the abstract class and the lack of a Provider or get method here.
    super(null, "members/com.cyterel.v1.app.fragment.categories.CategoriesListBaseFragment", false, CategoriesListBaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", CategoriesListBaseFragment.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", CategoriesListBaseFragment.class, getClass().getClassLoader());
    // The key carries the WorkInProgressParentObservation qualifier, so only the setting bound
    // under that qualifier matches, not an unqualified JacksonLocalSetting of ObservationUuid.
    wipObservationPref = (Binding<JacksonLocalSetting<ObservationUuid>>) linker.requestBinding("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", CategoriesListBaseFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", CategoriesListBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(data);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(wipObservationPref);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CategoriesListBaseFragment object) {
    object.data = data.get();
    object.eventTracker = eventTracker.get();
    object.wipObservationPref = wipObservationPref.get();
    // The subclass fields are set first, then the parent class's fields are filled by the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
