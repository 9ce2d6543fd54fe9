package com.cyterel.app.data;

import android.app.Application;

import com.cyterel.analytics.EventTracker;
import com.cyterel.preferences.core.StringLocalSetting;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link com.cyterel.app.data.FeedbackIntercomDataManager FeedbackIntercomDataManager}&gt;
 * implementation which uses Dagger generated code to inject.
 */
public final class FeedbackIntercomDataManager$$InjectAdapter extends Binding<FeedbackIntercomDataManager> implements Provider<FeedbackIntercomDataManager> {
  /**
   * Bindings are filled in by attach() and must not be read before linking completes.
   */
  private Binding<Application> application;
  private Binding<EventTracker> eventTracker;
  private Binding<StringLocalSetting> gcmTokenSetting;
  private Binding<Integer> appLogoRes;

  public FeedbackIntercomDataManager$$InjectAdapter() {
    // NOT_SINGLETON means get() builds a new manager each time it is requested.
    super("com.cyterel.app.data.FeedbackIntercomDataManager", "members/com.cyterel.app.data.FeedbackIntercomDataManager", NOT_SINGLETON, FeedbackIntercomDataManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", FeedbackIntercomDataManager.class, getClass().getClassLoader());
    eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", FeedbackIntercomDataManager.class, getClass().getClassLoader());
    // The key includes the GcmToken qualifier, so only the StringLocalSetting bound under that
    // qualifier is injected here.
    gcmTokenSetting = (Binding<StringLocalSetting>) linker.requestBinding("@com.cyterel.preferences.GcmToken()/com.cyterel.preferences.core.StringLocalSetting", FeedbackIntercomDataManager.class, getClass().getClassLoader());
    // The int constructor argument is bound as a boxed Integer under the AppLogoRes qualifier and
    // unboxed in get().
    appLogoRes = (Binding<Integer>) linker.requestBinding("@com.cyterel.app.data.annotations.AppLogoRes()/java.lang.Integer", FeedbackIntercomDataManager.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather the <i>direct</i> dependencies of this
   * {@code Binding}. This method will only ever be called once, to
   * prepare the set of dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four constructor arguments are listed so the linker can check each one is bound before
    // get() runs.
    getBindings.add(application);
    getBindings.add(eventTracker);
    getBindings.add(gcmTokenSetting);
    getBindings.add(appLogoRes);
  }

  @Override
  public FeedbackIntercomDataManager get() {
    // Argument order must match the constructor: application, eventTracker, gcmTokenSetting,
    // appLogoRes.
    FeedbackIntercomDataManager result = new FeedbackIntercomDataManager(application.get(), eventTracker.get(), gcmTokenSetting.get(), appLogoRes.get());
    return result;
  }
}
