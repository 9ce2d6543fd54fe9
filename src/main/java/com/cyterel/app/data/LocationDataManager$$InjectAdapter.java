/*
 * Dagger binding that builds LocationDataManager through its injected constructor. The linker
 * calls attach first, which looks up one binding per constructor parameter by its string key and
 * keeps it in a field. getDependencies then reports those eleven bindings so the graph can link
 * and check them. get reads each binding and passes the values to the constructor, so calling it
 * before attach would hit null fields.
 */
package com.cyterel.app.data;

import android.app.Application;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.location.LocationMockingHandler;
import com.cyterel.app.data.location.LocationUtils;
import com.cyterel.location.AndroidLocationProvider;
import com.cyterel.location.GoogleLocationProvider;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.preferences.core.JacksonLocalSetting;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link Binding} implementation which injects the dependencies
 * of the {@link LocationDataManager} class.
 */
public final class LocationDataManager$$InjectAdapter extends Binding<LocationDataManager> implements Provider<LocationDataManager> {

	/**
	 * Each field stays null until attach assigns it, and each matches one constructor parameter.
	 */
	private Binding<Application> application;
	/**
	 * The three Scheduler bindings share a type and differ only by the qualifier annotation in
	 * their keys.
	 */
	private Binding<Scheduler> backgroundScheduler;
	private Binding<Scheduler> immediateScheduler;
	private Binding<Scheduler> timeScheduler;
	private Binding<PremiseService> premiseService;
	/**
	 * The Lazy wrappers let LocationDataManager delay building a location provider until it calls
	 * get on the Lazy.
	 */
	private Binding<Lazy<GoogleLocationProvider>> googleLocatorProvider;
	private Binding<Lazy<AndroidLocationProvider>> androidLocatorProvider;
	private Binding<JacksonLocalSetting<LocationMeasurement>> lastObservedLocation;
	private Binding<LocationMockingHandler> locationMockingHandler;
	private Binding<LocationUtils> locationUtils;
	private Binding<EventTracker> eventTracker;

	/**
	 * Constructs a new {@link LocationDataManager$$InjectAdapter} instance.
	 *
	 */
	public LocationDataManager$$InjectAdapter() {
		// The arguments are the provide key, the members key, the singleton flag and the
		// requesting class; true here matches the @Singleton annotation on LocationDataManager.
		super("com.cyterel.app.data.LocationDataManager", "members/com.cyterel.app.data.LocationDataManager", true, LocationDataManager.class);
	}

	/**
	 * Binds to all dependencies.
	 *
	 * @param linker the linker.
	 */
	@Override
	public void attach(Linker linker) {
		// LocationDataManager.class is passed as the requester of every binding, and this
		// adapter's class loader is used to resolve each key.
		application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationDataManager.class, getClass().getClassLoader());
		// A qualified key is written as "@annotation()/type". Renaming or moving ForBackground,
		// ForImmediate or ForTime means these strings must change too.
		backgroundScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForBackground()/rx.Scheduler", LocationDataManager.class, getClass().getClassLoader());
		immediateScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForImmediate()/rx.Scheduler", LocationDataManager.class, getClass().getClassLoader());
		timeScheduler = (Binding<Scheduler>) linker.requestBinding("@com.cyterel.app.data.annotations.ForTime()/rx.Scheduler", LocationDataManager.class, getClass().getClassLoader());
		premiseService = (Binding<PremiseService>) linker.requestBinding("com.cyterel.app.data.PremiseService", LocationDataManager.class, getClass().getClassLoader());
		// The key includes the generic argument, so Lazy<GoogleLocationProvider> and
		// Lazy<AndroidLocationProvider> resolve separately.
		googleLocatorProvider = (Binding<Lazy<GoogleLocationProvider>>) linker.requestBinding("dagger.Lazy<com.cyterel.location.GoogleLocationProvider>", LocationDataManager.class, getClass().getClassLoader());
		androidLocatorProvider = (Binding<Lazy<AndroidLocationProvider>>) linker.requestBinding("dagger.Lazy<com.cyterel.location.AndroidLocationProvider>", LocationDataManager.class, getClass().getClassLoader());
		// The type argument LocationMeasurement is part of the key, so another JacksonLocalSetting
		// type would not match.
		lastObservedLocation = (Binding<JacksonLocalSetting<LocationMeasurement>>) linker.requestBinding("com.cyterel.preferences.core.JacksonLocalSetting<com.cyterel.model.LocationMeasurement>", LocationDataManager.class, getClass().getClassLoader());
		locationMockingHandler = (Binding<LocationMockingHandler>) linker.requestBinding("com.cyterel.app.data.location.LocationMockingHandler", LocationDataManager.class, getClass().getClassLoader());
		locationUtils = (Binding<LocationUtils>) linker.requestBinding("com.cyterel.app.data.location.LocationUtils", LocationDataManager.class, getClass().getClassLoader());
		eventTracker = (Binding<EventTracker>) linker.requestBinding("com.cyterel.analytics.EventTracker", LocationDataManager.class, getClass().getClassLoader());
	}

	/**
	 * Adds all dependencies to the given set.
	 *
	 * @param getBindings the collection of dependency bindings.
	 * @param injectMembersBindings the collection of injections bindings.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding goes into getBindings and injectMembersBindings stays empty, because
		// LocationDataManager takes all of its dependencies through the constructor and has no
		// injected fields.
		getBindings.add(application);
		getBindings.add(backgroundScheduler);
		getBindings.add(immediateScheduler);
		getBindings.add(timeScheduler);
		getBindings.add(premiseService);
		getBindings.add(googleLocatorProvider);
		getBindings.add(androidLocatorProvider);
		getBindings.add(lastObservedLocation);
		getBindings.add(locationMockingHandler);
		getBindings.add(locationUtils);
		getBindings.add(eventTracker);
	}

	/**
	 * Returns a fully injected instance of the {@link LocationDataManager} class.
	 * @return the application-compatible {@link LocationDataManager} instance.
	 *
	 */
	@Override
	public LocationDataManager get() {
		// The arguments follow the constructor's parameter order. Swapping any two of the three
		// schedulers would still compile, because all three have the Scheduler type, but it would
		// silently change which threads do the work.
		LocationDataManager result = new LocationDataManager(application.get(), backgroundScheduler.get(), immediateScheduler.get(), timeScheduler.get(), premiseService.get(), googleLocatorProvider.get(), androidLocatorProvider.get(), lastObservedLocation.get(), locationMockingHandler.get(), locationUtils.get(), eventTracker.get());
		return result;
	}

}
