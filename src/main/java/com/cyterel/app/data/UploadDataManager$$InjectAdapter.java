package com.cyterel.app.data;

import com.cyterel.analytics.EventTracker;
import com.cyterel.app.data.util.ConnectivityChecker;
import com.cyterel.app.data.util.FileValidator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which injects dependencies into the
 * no argument constructor of the target class and also into any
 * {@code javax.inject.Inject} annotated fields and methods declared in
 * the concrete class and all of its superclasses.
 */
public final class UploadDataManager$$InjectAdapter extends Binding<UploadDataManager>
        implements MembersInjector<UploadDataManager>, Provider<UploadDataManager> {
    private Binding<PhotoUploader> photoUploader;
    private Binding<EventTracker> eventTracker;
    private Binding<FileValidator> fileValidator;
    private Binding<ConnectivityChecker> connectivityChecker;

    /**
     * Creates a binding for members injection/construction of the
     * {@code com.cyterel.app.data.UploadDataManager} class.
     */
    public UploadDataManager$$InjectAdapter() {
        // The true flag marks this binding as a singleton, matching the class annotation, and the
        // members key lets field injection be requested separately.
        super("com.cyterel.app.data.UploadDataManager",
                "members/com.cyterel.app.data.UploadDataManager", true,
                UploadDataManager.class);
    }

    /**
     * Initializes the binding.  This creates bindings for all of the class'
     * dependencies.
     */
    @Override public void attach(Linker linker) {
        // Each dependency is resolved by its fully qualified key; renaming or moving a class
        // without updating the key breaks linking.
        photoUploader = (Binding<PhotoUploader>) linker.requestBinding(
                "com.cyterel.app.data.PhotoUploader", UploadDataManager.class,
                getClass().getClassLoader());
        eventTracker = (Binding<EventTracker>) linker.requestBinding(
                "com.cyterel.analytics.EventTracker", UploadDataManager.class, getClass().getClassLoader());
        fileValidator = (Binding<FileValidator>) linker.requestBinding(
                "com.cyterel.app.data.util.FileValidator", UploadDataManager.class, getClass().getClassLoader());
        connectivityChecker = (Binding<ConnectivityChecker>) linker.requestBinding(
                "com.cyterel.app.data.util.ConnectivityChecker", UploadDataManager.class, getClass().getClassLoader());
    }

    /**
     * Adds the dependencies of this binding to {@code getBindings} and {@code
     * injectMembersBindings}.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are registered as members-injection dependencies because the class has only
        // field injection and a no-argument constructor.
        injectMembersBindings.add(photoUploader);
        injectMembersBindings.add(eventTracker);
        injectMembersBindings.add(fileValidator);
        injectMembersBindings.add(connectivityChecker);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override public UploadDataManager get() {
        // Fields are filled right after construction, so they are null inside the constructor and
        // must not be used there.
        UploadDataManager result = new UploadDataManager();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code javax.inject.Inject} annotated fields in the given
     * instance.
     */
    @Override public void injectMembers(UploadDataManager object) {
        // Assignment writes package-visible fields directly, which requires this adapter to stay
        // in the same package as the class.
        object.photoUploader = photoUploader.get();
        object.eventTracker = eventTracker.get();
        object.fileValidator = fileValidator.get();
        object.connectivityChecker = connectivityChecker.get();
    }

}
