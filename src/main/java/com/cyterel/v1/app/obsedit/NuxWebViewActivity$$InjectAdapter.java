package com.cyterel.v1.app.obsedit;

import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.model.AppServerUrl;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.cyterel.v1.app.obsedit.NuxWebViewActivity}'s
 * members.
 */
public final class NuxWebViewActivity$$InjectAdapter extends Binding<NuxWebViewActivity>
    implements MembersInjector<NuxWebViewActivity>, Provider<NuxWebViewActivity> {
  /**
   * Every binding starts as null until attach() runs. injectMembers and getDependencies rely on
   * that linking having already happened.
   */
  private Binding<ConnectivityChecker> connectivityChecker;
  private Binding<AppServerUrl> appServerUrl;
  private Binding<PremiseAuthenticatedActivity> supertype;

  public NuxWebViewActivity$$InjectAdapter() {
    // The key prefixed with "members/" names member injection for this activity. NOT_SINGLETON
    // means every get() call builds a new instance.
    super("com.cyterel.v1.app.obsedit.NuxWebViewActivity", "members/com.cyterel.v1.app.obsedit.NuxWebViewActivity", NOT_SINGLETON, NuxWebViewActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", NuxWebViewActivity.class, getClass().getClassLoader());
    appServerUrl = (Binding<AppServerUrl>) linker.requestBinding("com.cyterel.model.AppServerUrl", NuxWebViewActivity.class, getClass().getClassLoader());
    // The supertype binding is requested by its members key so that the fields of
    // PremiseAuthenticatedActivity are filled as well.
    supertype = (Binding<PremiseAuthenticatedActivity>) linker.requestBinding("members/com.cyterel.v1.app.activities.PremiseAuthenticatedActivity", NuxWebViewActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for each @Inject annotation.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed here. The activity has no injectable constructor, so
    // getBindings stays empty.
    injectMembersBindings.add(connectivityChecker);
    injectMembersBindings.add(appServerUrl);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@link com.cyterel.v1.app.obsedit.NuxWebViewActivity}.
   */
  @Override
  public NuxWebViewActivity get() {
    NuxWebViewActivity result = new NuxWebViewActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance,
   * as well as any supertype fields.
   */
  @Override
  public void injectMembers(NuxWebViewActivity object) {
    object.connectivityChecker = connectivityChecker.get();
    object.appServerUrl = appServerUrl.get();
    // Supertype members are injected last, after this class's own two fields.
    supertype.injectMembers(object);
  }

}
