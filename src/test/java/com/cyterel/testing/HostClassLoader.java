package com.cyterel.testing;

/**
 * The JVM's system class loader while Robolectric hosts the app. android-all sits on the class path
 * for Robolectric, but outside Robolectric's sandbox its android.os.Build can't initialize (it
 * calls native code). RxJava 1 asks the system class loader for android.os.Build$VERSION to learn
 * whether it runs on Android and does not survive that failure; here the answer is plainly "not
 * found", so RxJava takes itself for a JVM library, while the sandbox keeps its own Android
 * classes.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Build and its nested classes, such as Build$VERSION, share this prefix, so all of them
        // read as not found; every other name goes to the parent.
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
