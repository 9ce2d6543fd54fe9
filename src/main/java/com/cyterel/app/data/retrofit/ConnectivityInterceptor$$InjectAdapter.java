package com.cyterel.app.data.retrofit;

import com.cyterel.app.data.ConnectivityDataManager;
import com.cyterel.app.data.util.ConnectivityChecker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ConnectivityInterceptor>} implementation which satisfies JIT binding
 * requirements for the @Inject-annotated constructor of {@link ConnectivityInterceptor}. This
 * binding implements {@code Provider<ConnectivityInterceptor>} for constructor injection of
 * {@code Provider<ConnectivityInterceptor>} dependencies.
 */
public final class ConnectivityInterceptor$$InjectAdapter extends Binding<ConnectivityInterceptor>
        implements Provider<ConnectivityInterceptor> {
    private Binding<ConnectivityDataManager> connectivityDataManager;
    private Binding<ConnectivityChecker> connectivityChecker;

    /**
     * The key names the class, the members key names its member injection, and true marks the
     * binding as a singleton.
     */
    public ConnectivityInterceptor$$InjectAdapter() {
        super("com.cyterel.app.data.retrofit.ConnectivityInterceptor", "members/com.cyterel.app.data.retrofit.ConnectivityInterceptor", true, com.cyterel.app.data.retrofit.ConnectivityInterceptor.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Both bindings must be requested here before get() runs; get() dereferences them without
        // a null check.
        connectivityDataManager = (Binding<ConnectivityDataManager>) linker.requestBinding("com.cyterel.app.data.ConnectivityDataManager", com.cyterel.app.data.retrofit.ConnectivityInterceptor.class, getClass().getClassLoader());
        connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding("com.cyterel.app.data.util.ConnectivityChecker", com.cyterel.app.data.retrofit.ConnectivityInterceptor.class, getClass().getClassLoader());
    }

    /**
     * Used internally collect dependencies needed by this class.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are constructor dependencies, so they go into getBindings, not the members set.
        getBindings.add(connectivityDataManager);
        getBindings.add(connectivityChecker);
    }

    /**
     * Returns a fully-injected instance of this class.
     */
    @Override
    public com.cyterel.app.data.retrofit.ConnectivityInterceptor get() {
        // Argument order must match the ConnectivityInterceptor constructor: data manager first,
        // checker second.
        com.cyterel.app.data.retrofit.ConnectivityInterceptor result = new com.cyterel.app.data.retrofit.ConnectivityInterceptor(connectivityDataManager.get(), connectivityChecker.get());
        return result;
    }
}
