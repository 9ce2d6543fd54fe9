package com.cyterel.v1.app.auth;

import com.cyterel.analytics.EventTracker;
import com.cyterel.v1.InjectingFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<T>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the fields declared by {@code FacebookAuthFragment}
 * <li>Providing instance of {@code FacebookAuthFragment} as injectable binding
 * dependencies
 * </ul>
 *
 * <p>
 * This class does not support constructor nor method allInjections.
 */
public final class FacebookAuthFragment$$InjectAdapter extends Binding<FacebookAuthFragment> implements Provider<FacebookAuthFragment>, MembersInjector<FacebookAuthFragment> {
	private Binding<EventTracker> eventTracker;
	private Binding<InjectingFragment> supertype;

	public FacebookAuthFragment$$InjectAdapter() {
		// The provide key is the class name and the members key adds the "members/" prefix. False
		// means not a singleton.
		super("com.cyterel.v1.app.auth.FacebookAuthFragment", "members/com.cyterel.v1.app.auth.FacebookAuthFragment", false, FacebookAuthFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override public void attach(Linker linker) {
		eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", FacebookAuthFragment.class, getClass().getClassLoader());
		// The last two arguments say the supertype may have no injectable members and is treated
		// as a library binding.
		supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.cyterel.v1.InjectingFragment", FacebookAuthFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally retrieve the bindings of {@code Dependency}.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both are member bindings. Nothing is constructor-injected, so getBindings stays empty.
		injectMembersBindings.add(eventTracker);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a newly created instance of {@code FacebookAuthFragment}.
	 * An instance of {@code FacebookAuthFragment} is obtained
	 * using default no-arg constructor.
	 */
	@Override public FacebookAuthFragment get() {
		FacebookAuthFragment result = new FacebookAuthFragment();
		// Fields are injected right after construction, so callers never get an uninjected
		// instance.
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the provided instance of {@code FacebookAuthFragment}.
	 */
	@Override public void injectMembers(FacebookAuthFragment object) {
		// This class's own field is set first, then InjectingFragment's fields through the
		// supertype binding.
		object.eventTracker = eventTracker.get();
		supertype.injectMembers(object);
	}

}
