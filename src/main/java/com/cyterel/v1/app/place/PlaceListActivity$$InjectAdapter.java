/*
 * Injects PlaceListActivity's @Inject fields using Dagger bindings. attach asks the Linker for one
 * binding per field, plus the parent activity's members binding. getDependencies reports those
 * bindings. injectMembers reads each binding's value into the matching field and then lets the
 * parent binding fill the inherited fields. attach must run before get or injectMembers, because
 * until then every binding field is null.
 */
package com.cyterel.v1.app.place;

import com.cyterel.app.data.DataManager;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.util.GooglePlayServicesCheckUtil;
import com.cyterel.v1.util.KeyboardUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects the {@code @Inject} annotated fields of
 * {@link PlaceListActivity}.
 */
public final class PlaceListActivity$$InjectAdapter extends Binding<PlaceListActivity> implements
    MembersInjector<PlaceListActivity>, Provider<PlaceListActivity> {
  /**
   * Each field holds the linked binding for the injected field of the same name; attach sets them.
   */
  private Binding<DataManager> data;
  private Binding<PlaceAdapter> placeAdapter;
  private Binding<GooglePlayServicesCheckUtil> googlePlayServicesCheckUtil;
  private Binding<KeyboardUtil> keyboardUtil;
  private Binding<UpNavigator> upNavigator;
  /**
   * Members-injection binding of PremiseAuthenticatedActivity, used to fill the fields the
   * activity inherits.
   */
  private Binding<PremiseAuthenticatedActivity> supertype;

  public PlaceListActivity$$InjectAdapter() {
    // The plain class name is the key for providing an instance, and the "members/" name is the
    // key for field injection only; false marks the binding as not a singleton.
    super("com.cyterel.v1.app.place.PlaceListActivity", "members/com.cyterel.v1.app.place.PlaceListActivity", false,
        PlaceListActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names its key as a fully qualified class name and gives PlaceListActivity as
    // the class that needs it, so a missing binding can be traced to this activity.
    keyboardUtil = (Binding<KeyboardUtil>) linker.requestBinding("com.cyterel.v1.util.KeyboardUtil",
        PlaceListActivity.class, getClass().getClassLoader());
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator",
        PlaceListActivity.class, getClass().getClassLoader());
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", PlaceListActivity.class,
        getClass().getClassLoader());
    placeAdapter = (Binding<PlaceAdapter>) linker.requestBinding("com.cyterel.v1.app.place.PlaceAdapter", PlaceListActivity.class,
        getClass().getClassLoader());
    googlePlayServicesCheckUtil = (Binding<GooglePlayServicesCheckUtil>) linker.requestBinding("com.cyterel.v1.util.GooglePlayServicesCheckUtil", PlaceListActivity.class,
        getClass().getClassLoader());
    // The parent is requested by its "members/" key, so only its field injection is linked, not a
    // way to construct it.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity",
        PlaceListActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for methods
   * with @Inject-annotated with parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings count as members-injection dependencies because each one feeds a field
    // rather than a constructor argument.
    injectMembersBindings.add(keyboardUtil);
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(data);
    injectMembersBindings.add(placeAdapter);
    injectMembersBindings.add(googlePlayServicesCheckUtil);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@link javax.inject.Provider}.
   */
  @Override
  public PlaceListActivity get() {
    // Builds the activity with its no-argument constructor and then injects it, so the returned
    // instance already has every dependency set.
    PlaceListActivity result = new PlaceListActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@link dagger.MembersInjector}.
   */
  @Override
  public void injectMembers(PlaceListActivity object) {
    // Subclass fields are set first, then the parent fills its own; each get() takes its value
    // from the binding linked in attach.
    object.keyboardUtil = keyboardUtil.get();
    object.upNavigator = upNavigator.get();
    object.data = data.get();
    object.placeAdapter = placeAdapter.get();
    object.googlePlayServicesCheckUtil = googlePlayServicesCheckUtil.get();
    // Without this call the fields declared in PremiseAuthenticatedActivity would stay unset.
    supertype.injectMembers(object);
  }
}
