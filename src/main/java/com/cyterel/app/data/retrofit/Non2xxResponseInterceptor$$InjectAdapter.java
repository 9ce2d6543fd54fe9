package com.cyterel.app.data.retrofit;

import com.google.gson.Gson;
import com.cyterel.app.data.TerminatedAccountLauncher;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Non2xxResponseInterceptor>} implementation which satisfies JIT binding
 * requirements for the @Inject-annotated constructor of {@link Non2xxResponseInterceptor}. This
 * binding implements {@code Provider<Non2xxResponseInterceptor>} for constructor injection of
 * {@code Provider<Non2xxResponseInterceptor>} dependencies.
 */
public final class Non2xxResponseInterceptor$$InjectAdapter extends Binding<Non2xxResponseInterceptor>
        implements Provider<Non2xxResponseInterceptor> {
    private Binding<TerminatedAccountLauncher> terminatedAccountLauncher;
    private Binding<Gson> gsonParser;

    public Non2xxResponseInterceptor$$InjectAdapter() {
        super("com.cyterel.app.data.retrofit.Non2xxResponseInterceptor", "members/com.cyterel.app.data.retrofit.Non2xxResponseInterceptor", true, com.cyterel.app.data.retrofit.Non2xxResponseInterceptor.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The linker resolves both dependencies by fully qualified type name; get() assumes both
        // were attached.
        terminatedAccountLauncher = (Binding<TerminatedAccountLauncher>) linker.requestBinding("com.cyterel.app.data.TerminatedAccountLauncher", com.cyterel.app.data.retrofit.Non2xxResponseInterceptor.class, getClass().getClassLoader());
        gsonParser = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", com.cyterel.app.data.retrofit.Non2xxResponseInterceptor.class, getClass().getClassLoader());
    }

    /**
     * Used internally collect dependencies needed by this class.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are constructor arguments, so they belong in getBindings.
        getBindings.add(terminatedAccountLauncher);
        getBindings.add(gsonParser);
    }

    /**
     * Returns a fully-injected instance of this class.
     */
    @Override
    public com.cyterel.app.data.retrofit.Non2xxResponseInterceptor get() {
        // Argument order must match the constructor: launcher first, then Gson.
        com.cyterel.app.data.retrofit.Non2xxResponseInterceptor result = new com.cyterel.app.data.retrofit.Non2xxResponseInterceptor(terminatedAccountLauncher.get(), gsonParser.get());
        return result;
    }
}
