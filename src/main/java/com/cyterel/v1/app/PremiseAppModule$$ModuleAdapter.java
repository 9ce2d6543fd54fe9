/*
 * Describes PremiseAppModule to Dagger's runtime: the classes it injects, the modules it includes,
 * and one binding per @Provides method. Each binding is keyed by a string of its type, with any
 * qualifier annotation placed before a slash. The constructor hands these lists to ModuleAdapter,
 * and getBindings registers the bindings. Each binding's attach asks the Linker for the bindings
 * it needs, getDependencies reports them, and get calls the module method with their values.
 * attach must run before get, or the dependency field is still null.
 */
package com.cyterel.v1.app;

import android.app.Application;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.amplitude.api.AmplitudeClient;
import com.cyterel.app.data.ServerCommunicationModule;
import com.cyterel.v1.imageloading.ImageLoaderModule;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link PremiseAppModule}.
 */
public final class PremiseAppModule$$ModuleAdapter extends ModuleAdapter<PremiseAppModule> {
  /**
   * Keys prefixed with members/ name the classes whose fields this graph may inject; they match
   * the injects list in the module's annotation.
   */
  private static final String[] INJECTS = {
    "members/com.cyterel.v1.app.PremiseApp", "members/com.cyterel.app.data.DataManager",
    "members/com.cyterel.v1.content.TasksProvider",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * The bindings of these modules join this graph, which lets the module be marked complete below.
   */
  private static final Class<?>[] INCLUDES = {
    ServerCommunicationModule.class, ImageLoaderModule.class,
  };

  public PremiseAppModule$$ModuleAdapter() {
    // With complete set to true, every dependency of these bindings must be bound in this graph or
    // its includes. With library set to true, Dagger does not object to bindings that nothing
    // uses.
    super(PremiseAppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, PremiseAppModule module) {
    // Keys with qualifiers, such as those for the Class and String bindings below, differ from the
    // bare type key, so several bindings of the same type can coexist.
    map.contributeProvidesBinding("android.app.Application", new ProvidesApplicationProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvidesResourcesProvidesAdapter(module));
    map.contributeProvidesBinding("android.net.ConnectivityManager", new ProvidesConnectivityManagerProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForAuth()/java.lang.Class", new ProvidesAuthActivityClassProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForTerminatedAccount()/java.lang.Class", new ProvidesTerminatedAccountActivityClassProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForLocationMocking()/java.lang.Class", new ProvidesLocationMockingActivityClassProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForInaccurateClock()/java.lang.Class", new ProvidesInaccurateClockActivityClassProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.ForErrorHandling()/java.lang.String", new ProvidesErrorMessageProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.app.data.annotations.AppLogoRes()/java.lang.Integer", new ProvidesAppLogoResProvidesAdapter(module));
    map.contributeProvidesBinding("@com.cyterel.analytics.annotation.GoogleAnalyticsToken()/java.lang.String", new ProvidesGoogleAnalyticsTokenProvidesAdapter(module));
    map.contributeProvidesBinding("com.amplitude.api.AmplitudeClient", new ProvidesAmplitudeClientProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
    private final PremiseAppModule module;

    public ProvidesApplicationProvidesAdapter(PremiseAppModule module) {
      // The true argument makes this binding a singleton, matching @Singleton on
      // providesApplication, so the graph holds one Application binding.
      super("android.app.Application", true, "com.cyterel.v1.app.PremiseAppModule", "providesApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.providesApplication();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
    private final PremiseAppModule module;
    /**
     * Filled in by attach; get relies on it being set.
     */
    private Binding<Application> app;

    public ProvidesResourcesProvidesAdapter(PremiseAppModule module) {
      super("android.content.res.Resources", false, "com.cyterel.v1.app.PremiseAppModule", "providesResources");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Asks for the Application binding by its key, naming PremiseAppModule as the requester and
      // passing this class's loader for the lookup.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PremiseAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting app as a dependency lets Dagger link and check it together with this binding.
      getBindings.add(app);
    }

    @Override
    public Resources get() {
      // This binding is not a singleton, so each request asks the single Application for its
      // Resources again.
      return module.providesResources(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final PremiseAppModule module;
    private Binding<Application> app;

    public ProvidesConnectivityManagerProvidesAdapter(PremiseAppModule module) {
      super("android.net.ConnectivityManager", false, "com.cyterel.v1.app.PremiseAppModule", "providesConnectivityManager");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Same Application lookup as the Resources binding; the connectivity service is derived from
      // it.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PremiseAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public ConnectivityManager get() {
      // Each request fetches the connectivity system service again, because the singleton flag is
      // false.
      return module.providesConnectivityManager(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesAuthActivityClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    private final PremiseAppModule module;

    public ProvidesAuthActivityClassProvidesAdapter(PremiseAppModule module) {
      // The ForAuth qualifier separates this Class binding from the other three Class bindings.
      super("@com.cyterel.app.data.annotations.ForAuth()/java.lang.Class", false, "com.cyterel.v1.app.PremiseAppModule", "providesAuthActivityClass");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Class get() {
      // Returns a class object, not an activity instance.
      return module.providesAuthActivityClass();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesTerminatedAccountActivityClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    private final PremiseAppModule module;

    public ProvidesTerminatedAccountActivityClassProvidesAdapter(PremiseAppModule module) {
      // Keyed by ForTerminatedAccount; like every Class binding here, it is not a singleton.
      super("@com.cyterel.app.data.annotations.ForTerminatedAccount()/java.lang.Class", false, "com.cyterel.v1.app.PremiseAppModule", "providesTerminatedAccountActivityClass");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Class get() {
      return module.providesTerminatedAccountActivityClass();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesLocationMockingActivityClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    private final PremiseAppModule module;

    public ProvidesLocationMockingActivityClassProvidesAdapter(PremiseAppModule module) {
      // Keyed by ForLocationMocking so that a request for this qualifier gets only the location
      // mocking screen's class.
      super("@com.cyterel.app.data.annotations.ForLocationMocking()/java.lang.Class", false, "com.cyterel.v1.app.PremiseAppModule", "providesLocationMockingActivityClass");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Class get() {
      return module.providesLocationMockingActivityClass();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesInaccurateClockActivityClassProvidesAdapter extends ProvidesBinding<Class> implements Provider<Class> {
    private final PremiseAppModule module;

    public ProvidesInaccurateClockActivityClassProvidesAdapter(PremiseAppModule module) {
      // Keyed by ForInaccurateClock; get returns InaccurateClockActivity.class through the module.
      super("@com.cyterel.app.data.annotations.ForInaccurateClock()/java.lang.Class", false, "com.cyterel.v1.app.PremiseAppModule", "providesInaccurateClockActivityClass");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Class get() {
      return module.providesInaccurateClockActivityClass();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesErrorMessageProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final PremiseAppModule module;
    private Binding<Application> app;

    public ProvidesErrorMessageProvidesAdapter(PremiseAppModule module) {
      // Depends on Application because the message is read from the app's string resources.
      super("@com.cyterel.app.data.annotations.ForErrorHandling()/java.lang.String", false, "com.cyterel.v1.app.PremiseAppModule", "providesErrorMessage");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Links the same Application binding that the Resources and connectivity bindings use.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PremiseAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public String get() {
      // Reads the string on each request, since this binding is not a singleton.
      return module.providesErrorMessage(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesAppLogoResProvidesAdapter extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final PremiseAppModule module;

    public ProvidesAppLogoResProvidesAdapter(PremiseAppModule module) {
      // The key names Integer because the module method returns an int, which is boxed on the way
      // out.
      super("@com.cyterel.app.data.annotations.AppLogoRes()/java.lang.Integer", false, "com.cyterel.v1.app.PremiseAppModule", "providesAppLogoRes");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Integer get() {
      // The int returned by providesAppLogoRes is autoboxed to Integer here.
      return module.providesAppLogoRes();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesGoogleAnalyticsTokenProvidesAdapter extends ProvidesBinding<String> implements Provider<String> {
    private final PremiseAppModule module;
    private Binding<Application> app;

    public ProvidesGoogleAnalyticsTokenProvidesAdapter(PremiseAppModule module) {
      // Keyed by GoogleAnalyticsToken so that it does not collide with the ForErrorHandling String
      // binding.
      super("@com.cyterel.analytics.annotation.GoogleAnalyticsToken()/java.lang.String", false, "com.cyterel.v1.app.PremiseAppModule", "providesGoogleAnalyticsToken");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Needs the Application to read the tracking id resource.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PremiseAppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public String get() {
      // Passes the linked Application to the module method each time a token is requested.
      return module.providesGoogleAnalyticsToken(app.get());
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidesAmplitudeClientProvidesAdapter extends ProvidesBinding<AmplitudeClient> implements Provider<AmplitudeClient> {
    private final PremiseAppModule module;

    public ProvidesAmplitudeClientProvidesAdapter(PremiseAppModule module) {
      // The true singleton flag matches @Singleton on providesAmplitudeClient, so the graph hands
      // the same client to every request.
      super("com.amplitude.api.AmplitudeClient", true, "com.cyterel.v1.app.PremiseAppModule", "providesAmplitudeClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AmplitudeClient get() {
      // Because the binding is a singleton, Dagger's runtime calls this once and reuses the client
      // it returns.
      return module.providesAmplitudeClient();
    }
  }
}
