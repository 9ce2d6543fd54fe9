/*
 * Connects a FieldsetFragment to Dagger's runtime graph. attach asks the Linker for one binding
 * per injected field, plus the members binding of InjectingFragment. getDependencies reports all
 * of them as members-injection dependencies. injectMembers copies each binding's value into the
 * matching field, then hands the object to the superclass binding. get builds a fragment with the
 * no-argument constructor and injects it right away, so attach must have run before get or
 * injectMembers is called.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.DataManager;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.FileValidator;
import com.cyterel.app.data.util.ImageCapturePropertiesUtil;
import com.cyterel.app.data.util.ImageStorageUtil;
import com.cyterel.model.FieldId;
import com.cyterel.preferences.core.MapLocalSetting;
import com.cyterel.preferences.core.StringLocalSetting;
import com.cyterel.v1.InjectingFragment;
import com.cyterel.v1.imageloading.FrescoImageLoader;
import com.cyterel.v1.util.KeyboardUtil;
import com.cyterel.v1.util.RuntimeUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FieldsetFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the fields annotated with @Inject
 * <li>Providing instances
 * <ul>
 */
public final class FieldsetFragment$$InjectAdapter extends Binding<FieldsetFragment> implements MembersInjector<FieldsetFragment>, Provider<FieldsetFragment> {
  private Binding<DataManager> data;
  private Binding<KeyboardUtil> keyboardUtil;
  private Binding<RuntimeUtil> runtimeUtil;
  private Binding<ImageStorageUtil> imageStorageUtil;
  private Binding<EventTracker> eventTracker;
  private Binding<FileValidator> fileValidator;
  /**
   * Its key joins the qualifier annotation with the full generic type, so it resolves only to the
   * MapLocalSetting provided under that qualifier, not to any plain one.
   */
  private Binding<MapLocalSetting<FieldId, String>> flexInputDefaults;
  private Binding<StringLocalSetting> preferredCurrency;
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<FrescoImageLoader> frescoImageLoader;
  private Binding<ImageCapturePropertiesUtil> imageCapturePropertiesUtil;
  /**
   * Members binding of InjectingFragment, so fields declared on the superclass are injected too.
   */
  private Binding<InjectingFragment> supertype;

  public FieldsetFragment$$InjectAdapter() {
    // Passes the provider key (the class name), the members key (the same name prefixed with
    // members/), false for not a singleton, and the class that requires it.
    super("com.cyterel.v1.app.obsedit.FieldsetFragment", "members/com.cyterel.v1.app.obsedit.FieldsetFragment", false, FieldsetFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    data = (Binding<DataManager>) linker.requestBinding("com.cyterel.app.data.DataManager", FieldsetFragment.class, getClass().getClassLoader());
    keyboardUtil = (Binding<KeyboardUtil>) linker.requestBinding("com.cyterel.v1.util.KeyboardUtil", FieldsetFragment.class, getClass().getClassLoader());
    runtimeUtil = (Binding<RuntimeUtil>) linker.requestBinding("com.cyterel.v1.util.RuntimeUtil", FieldsetFragment.class, getClass().getClassLoader());
    imageStorageUtil = (Binding<ImageStorageUtil>) linker.requestBinding("com.cyterel.app.data.util.ImageStorageUtil", FieldsetFragment.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", FieldsetFragment.class, getClass().getClassLoader());
    fileValidator = (Binding<FileValidator>) linker.requestBinding("com.cyterel.app.data.util.FileValidator", FieldsetFragment.class, getClass().getClassLoader());
    flexInputDefaults = (Binding<MapLocalSetting<FieldId, String>>) linker.requestBinding("@com.cyterel.preferences.FlexInputDefaults()/com.cyterel.preferences.core.MapLocalSetting<com.cyterel.model.FieldId, java.lang.String>", FieldsetFragment.class, getClass().getClassLoader());
    preferredCurrency = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.PreferencePreferredCurrency()/com.cyterel.preferences.core.StringLocalSetting", FieldsetFragment.class, getClass().getClassLoader());
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", FieldsetFragment.class, getClass().getClassLoader());
    frescoImageLoader = (Binding<FrescoImageLoader>) linker.requestBinding("com.cyterel.v1.imageloading.FrescoImageLoader", FieldsetFragment.class, getClass().getClassLoader());
    imageCapturePropertiesUtil = (Binding<ImageCapturePropertiesUtil>) linker.requestBinding("com.cyterel.app.data.util.ImageCapturePropertiesUtil", FieldsetFragment.class, getClass().getClassLoader());
    // The two extra flags relax the checks for the superclass binding, so InjectingFragment need
    // not declare injectable fields of its own.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingFragment", FieldsetFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding for the injectable dependencies of the given injectable.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, because the
    // fragment is made with a constructor that takes no injected arguments.
    injectMembersBindings.add(data);
    injectMembersBindings.add(keyboardUtil);
    injectMembersBindings.add(runtimeUtil);
    injectMembersBindings.add(imageStorageUtil);
    injectMembersBindings.add(eventTracker);
    injectMembersBindings.add(fileValidator);
    injectMembersBindings.add(flexInputDefaults);
    injectMembersBindings.add(preferredCurrency);
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(frescoImageLoader);
    injectMembersBindings.add(imageCapturePropertiesUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FieldsetFragment get() {
    FieldsetFragment result = new FieldsetFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FieldsetFragment object) {
    // Each get() resolves through the linked binding, so the binding's scope decides whether a
    // shared or a new instance lands in the field.
    object.data = data.get();
    object.keyboardUtil = keyboardUtil.get();
    object.runtimeUtil = runtimeUtil.get();
    object.imageStorageUtil = imageStorageUtil.get();
    object.eventTracker = eventTracker.get();
    object.fileValidator = fileValidator.get();
    object.flexInputDefaults = flexInputDefaults.get();
    object.preferredCurrency = preferredCurrency.get();
    object.connectivityChecker = connectivityChecker.get();
    object.frescoImageLoader = frescoImageLoader.get();
    object.imageCapturePropertiesUtil = imageCapturePropertiesUtil.get();
    // Runs after this class's own fields are set, so fields inherited from InjectingFragment are
    // filled by that class's binding.
    supertype.injectMembers(object);
  }

}
