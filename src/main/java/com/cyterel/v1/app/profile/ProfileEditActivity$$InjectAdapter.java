/*
 * Provides ProfileEditActivity instances and fills their injected fields for the dependency graph.
 * The linker first calls attach, which resolves one binding for each dependency by its key.
 * getDependencies then reports those bindings as members-injection dependencies. injectMembers,
 * which get also reaches, reads each binding into the matching field and finally hands off to the
 * superclass binding. attach must run before getDependencies, get or injectMembers, because those
 * methods use the bindings it assigns.
 */
package com.cyterel.v1.app.profile;

import com.cyterel.app.data.DataManager;
import com.cyterel.location.util.CountryCodeUtil;
import com.cyterel.model.util.PhoneNumberUtil;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.imageloading.FrescoImageLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides ProfileEditActivity and injects its dependencies.
 */
public final class ProfileEditActivity$$InjectAdapter extends Binding<ProfileEditActivity> implements MembersInjector<ProfileEditActivity>, Provider<ProfileEditActivity> {
  private Binding<FrescoImageLoader> imageLoader;
  private Binding<UpNavigator> upNavigator;
  private Binding<PhoneNumberUtil> phoneNumberUtil;
  private Binding<CountryCodeUtil> countryCodeUtil;
  private Binding<DataManager> data;
  /**
   * Binding that injects the members of PremiseAuthenticatedActivity, so fields declared on the
   * superclass get filled as well.
   */
  private Binding<PremiseAuthenticatedActivity> supertype;

  public ProfileEditActivity$$InjectAdapter() {
    // The first key provides the type and the second injects its members. false marks the binding
    // as not a singleton.
    super("com.cyterel.v1.app.profile.ProfileEditActivity", "members/com.cyterel.v1.app.profile.ProfileEditActivity", false, ProfileEditActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    imageLoader = (Binding<FrescoImageLoader>) linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", ProfileEditActivity.class, getClass().getClassLoader());
    upNavigator = (Binding<UpNavigator>) linker.requestBinding("com.cyterel.v1.app.navigation.UpNavigator", ProfileEditActivity.class, getClass().getClassLoader());
    phoneNumberUtil = (Binding<PhoneNumberUtil>) linker.requestBinding("com.cyterel.model.util.PhoneNumberUtil", ProfileEditActivity.class, getClass().getClassLoader());
    countryCodeUtil = (Binding<CountryCodeUtil>) linker.requestBinding("com.cyterel.location.util.CountryCodeUtil", ProfileEditActivity.class, getClass().getClassLoader());
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", ProfileEditActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field injector rather than for a provided
    // instance of it.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", ProfileEditActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * @param getBindings the collection of dependencies
   * @param injectMembersBindings the collection of members injection dependencies
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, because the
    // activity is filled field by field rather than through constructor arguments.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(upNavigator);
    injectMembersBindings.add(phoneNumberUtil);
    injectMembersBindings.add(countryCodeUtil);
    injectMembersBindings.add(data);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of the injectable type.
   */
  @Override
  public ProfileEditActivity get() {
    // Uses the no-argument constructor and then injects the fields, so the returned object has
    // every injected field set, including those of the superclass.
    ProfileEditActivity result = new ProfileEditActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code instance}.
   * Ignores the presence or absence of an injectable constructor.
   */
  @Override
  public void injectMembers(ProfileEditActivity object) {
    object.imageLoader = imageLoader.get();
    object.upNavigator = upNavigator.get();
    object.phoneNumberUtil = phoneNumberUtil.get();
    object.countryCodeUtil = countryCodeUtil.get();
    object.data = data.get();
    // Superclass fields are injected last, after this class's five fields.
    supertype.injectMembers(object);
  }
}
