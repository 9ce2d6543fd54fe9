/*
 * Supplies PlaceTaskListFragment instances to the Dagger 1 object graph and fills their @Inject
 * fields. The linker calls attach first to resolve one binding per field plus one for the
 * superclass members. getDependencies then reports those bindings for graph validation, and get or
 * injectMembers finally pulls values out of them. Calling get or injectMembers before attach
 * dereferences null bindings.
 */
package com.cyterel.v1.app.fragment.categories;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.model.ObservationUuid;
import com.cyterel.preferences.core.JacksonLocalSetting;
import com.cyterel.v1.InjectingFragmentWithVisibility;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code @Inject} annotated fields and constructors.
 *
 * This binding enumerates all injectable fields and directly inject them.
 */
public final class PlaceTaskListFragment$$InjectAdapter extends Binding<PlaceTaskListFragment> implements Provider<PlaceTaskListFragment>, MembersInjector<PlaceTaskListFragment> {
  /**
   * Each binding field serves the fragment field of the same name, and all of them stay null until
   * attach runs.
   */
  private Binding<DataManager> data;
  private Binding<FrescoImageLoader> frescoImageLoader;
  private Binding<EventTracker> eventTracker;
  private Binding<JacksonLocalSetting<ObservationUuid>> wipObservationPref;
  private Binding<GooglePlayServicesCheckUtil> googlePlayServicesCheckUtil;
  /**
   * Injects the members declared in InjectingFragmentWithVisibility, so the fragment's inherited
   * fields are filled too.
   */
  private Binding<InjectingFragmentWithVisibility> supertype;

  public PlaceTaskListFragment$$InjectAdapter() {
    // Both the provide key and the members key name the fragment, false marks the binding as not a
    // singleton so each get call builds a new instance, and the class is passed as the requester.
    super("com.cyterel.v1.app.fragment.categories.PlaceTaskListFragment", "members/com.cyterel.v1.app.fragment.categories.PlaceTaskListFragment", false, PlaceTaskListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", PlaceTaskListFragment.class, getClass().getClassLoader());
    frescoImageLoader = (Binding<FrescoImageLoader>) linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", PlaceTaskListFragment.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", PlaceTaskListFragment.class, getClass().getClassLoader());
    // The key starts with the WorkInProgressParentObservation qualifier, so it resolves only the
    // qualified setting and never a plain JacksonLocalSetting of ObservationUuid.
    wipObservationPref = (Binding<JacksonLocalSetting<ObservationUuid>>) linker.requestBinding("@com.cyterel.preferences.WorkInProgressParentObservation()/com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.ObservationUuid>", PlaceTaskListFragment.class, getClass().getClassLoader());
    googlePlayServicesCheckUtil = (Binding<GooglePlayServicesCheckUtil>) linker.requestBinding("com.cyterel.v1.util.GooglePlayServicesCheckUtil", PlaceTaskListFragment.class, getClass().getClassLoader());
    // Requests the superclass members binding with mustHaveInjections off, so linking succeeds
    // even if the superclass declares no injectable fields.
    supertype = (Binding<InjectingFragmentWithVisibility>) linker.requestBinding("members/com.cyterel.v1.InjectingFragmentWithVisibility", PlaceTaskListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Objects are added to {@code injectMembersBindings}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into getBindings, because the fragment is
    // built with its no-argument constructor and needs nothing at construction time.
    injectMembersBindings.add(data);
    injectMembersBindings.add(frescoImageLoader);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(wipObservationPref);
    injectMembersBindings.add(googlePlayServicesCheckUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlaceTaskListFragment get() {
    PlaceTaskListFragment result = new PlaceTaskListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * going up through the superclass hierarchy.
   */
  @Override
  public void injectMembers(PlaceTaskListFragment object) {
    object.data = data.get();
    object.frescoImageLoader = frescoImageLoader.get();
    object.eventTracker = eventTracker.get();
    object.wipObservationPref = wipObservationPref.get();
    object.googlePlayServicesCheckUtil = googlePlayServicesCheckUtil.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
