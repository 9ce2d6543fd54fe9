package com.cyterel.app.data.retrofit;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.InaccurateClockDialogLauncher;
import com.cyterel.app.data.util.InaccurateClockUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ServerTimestampInterceptor>} implementation which satisfies JIT binding
 * requirements, which means you can get instances of this class automatically by: 
 * <ul>
 *   <li>Injecting {@code Provider<ServerTimestampInterceptor>}</li>
 *   <li>Requiring it via {@code ObjectGraph#get}, {@code ObjectGraph#inject}, or a
 *       {@code @Inject} constructor dependency.</li>
 * </ul>
 */
public final class ServerTimestampInterceptor$$InjectAdapter extends Binding<ServerTimestampInterceptor>
        implements MembersInjector<ServerTimestampInterceptor>, Provider<ServerTimestampInterceptor> {
    private Binding<InaccurateClockDialogLauncher> launcher;
    private Binding<InaccurateClockUtil> clockChecker;
    private Binding<EventTracker> eventTracker;

    public ServerTimestampInterceptor$$InjectAdapter() {
        // True marks the binding as a singleton; fields are filled by injectMembers, not by the
        // constructor.
        super("com.cyterel.app.data.retrofit.ServerTimestampInterceptor", "members/com.cyterel.app.data.retrofit.ServerTimestampInterceptor", true, com.cyterel.app.data.retrofit.ServerTimestampInterceptor.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        launcher = (Binding<InaccurateClockDialogLauncher>) linker.requestBinding("com.cyterel.app.data.InaccurateClockDialogLauncher", com.cyterel.app.data.retrofit.ServerTimestampInterceptor.class, getClass().getClassLoader());
        clockChecker = (Binding<InaccurateClockUtil>) linker.requestBinding("com.cyterel.app.data.util.InaccurateClockUtil", com.cyterel.app.data.retrofit.ServerTimestampInterceptor.class, getClass().getClassLoader());
        eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", com.cyterel.app.data.retrofit.ServerTimestampInterceptor.class, getClass().getClassLoader());
    }

    /**
     * Used internally collect dependencies needed by this class.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // These are field dependencies, so they go in the members set rather than getBindings.
        injectMembersBindings.add(launcher);
        injectMembersBindings.add(clockChecker);
        injectMembersBindings.add(eventTracker);
    }

    /**
     * Returns a fully-injected instance of this class.
     */
    @Override
    public com.cyterel.app.data.retrofit.ServerTimestampInterceptor get() {
        com.cyterel.app.data.retrofit.ServerTimestampInterceptor result = new com.cyterel.app.data.retrofit.ServerTimestampInterceptor();
        // Constructing alone leaves all three fields null; injectMembers must run before intercept
        // is used.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying their dependencies.
     */
    @Override
    public void injectMembers(ServerTimestampInterceptor object) {
        // Each field gets the current instance from its linked binding; attach must have run
        // first.
        object.launcher = launcher.get();
        object.clockChecker = clockChecker.get();
        object.eventTracker = eventTracker.get();
    }

}
