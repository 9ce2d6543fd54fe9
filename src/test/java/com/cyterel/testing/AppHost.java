package com.cyterel.testing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyterel.app.data.CheckinResult;
import com.cyterel.app.data.DataManager;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.ItemTask;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.Place;
import com.cyterel.model.UserContext;
import com.cyterel.model.facebook.FacebookProviderLoginToken;
import com.cyterel.model.local.TaskLoadInContext;
import com.cyterel.model.requestreply.AuthenticateResponse;
import com.cyterel.v1.app.PremiseApp;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import stubserver.StubServer;

/**
 * What the tests share: the stub app server the app talks to, the app's graph, the phone's
 * position, and waiting for the data layer's answers on the main thread.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the stub server on a free port and points the app at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.startWithSeed(0);
        System.setProperty(PremiseApp.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    /** Runs the stub server for a test class, with the app pointed at it. */
    public static final class Server extends ExternalResource {
        private StubServer stub;

        @Override
        protected void before() throws Exception {
            stub = startServer();
        }

        @Override
        protected void after() {
            stub.stop();
        }

        public StubServer stub() {
            return stub;
        }

        /** The seed worker's observations at the server, once it holds this many. */
        public JsonNode knownWorkerObservations(int count) {
            long deadline = System.currentTimeMillis() + 10000;
            while (stub.worker("facebook", "fb-known-worker").path("observations").size() < count) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("not uploaded in time");
                }
                idle();
            }
            return stub.worker("facebook", "fb-known-worker").path("observations");
        }
    }

    /** Signs in the seed's worker known through Facebook. */
    public static void signInKnownWorker() {
        signInThroughFacebook("fb-known-worker");
    }

    /** Signs in the worker of a Facebook account. */
    public static void signInThroughFacebook(String account) {
        AppHost.<AuthenticateResponse>await(s -> data().authenticateToPremiseViaSocialProvider(null,
                new FacebookProviderLoginToken("facebook-token:" + account), LoginProvider.FACEBOOK, s));
    }

    /** Signs in at the Corner Shop, fetches the work around it and answers the shop. */
    public static Place signInAtCornerShop() {
        signInKnownWorker();
        setPosition(12.9716, 77.5946);
        AppHost.<Boolean>await(s -> data().fetchAssignmentsAndNearbyPlaces(null, null, s));
        TaskLoadInContext load = await(s -> data().subscribeToTaskLoadInContext(UserContext.UNRESTRICTED,
                new ArrayList<>(), s));
        return load.places.get(0).place;
    }

    /** The task of a prompt at a place, as the data layer lists the place's tasks. */
    public static ItemTask taskAt(Place place, String prompt) {
        Pair<List<ItemTask>, TaskLoadInContext> tasks = await(s -> data().subscribeToItemTasksInContext(
                UserContext.create(Optional.of(place)), new ArrayList<>(), s));
        for (ItemTask task : tasks.first) {
            if (task.workItem().shortPrompt().equals(prompt)) {
                return task;
            }
        }
        throw new AssertionError("No task " + prompt + " at " + place.name());
    }

    /** Signs in and checks in at the Corner Shop, where the phone is, and answers the shop. */
    public static Place checkInAtCornerShop() {
        Place shop = signInAtCornerShop();
        CheckinResult checkin = await(s -> data().subscribeToNewCheckin(shop, s));
        if (checkin.resultCode != CheckinResult.ResultCode.SUCCESS) {
            throw new AssertionError("Not checked in at the shop: " + checkin.resultCode);
        }
        return shop;
    }

    public static PremiseApp app() {
        return (PremiseApp) RuntimeEnvironment.getApplication();
    }

    public static DataManager data() {
        return app().getObjectGraph().get(DataManager.class);
    }

    /** Puts the phone at a position, with location on and both providers enabled. */
    public static void setPosition(double latitude, double longitude) {
        Context context = app();
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Shadows.shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(manager).simulateLocation(location);
        }
    }

    /** The titles of the markers on the map of a screen, once it has some. */
    public static Set<String> markedOnMap(Activity activity) {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        views(activity.getWindow().getDecorView(), MapView.class).get(0).getMapAsync(map::set);
        for (int i = 0; i < 400 && (map.get() == null || map.get().getMarkers().isEmpty()); i++) {
            idle();
        }
        Set<String> marked = new HashSet<>();
        for (Marker marker : map.get().getMarkers()) {
            marked.add(marker.getTitle());
        }
        return marked;
    }

    /** Writes a small picture, as a camera app would. */
    public static void writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(file));
    }

    /** Writes the picture to a stream, such as one that a content uri opens, and closes it. */
    public static void writeJpeg(OutputStream stream) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = stream) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A call of the data layer that reports to a subscriber. */
    public interface Call<T> {
        void start(Subscriber<T> subscriber);
    }

    /**
     * Runs the call and waits, running the main thread, for its first value, its completion or
     * its error; an error is thrown as is.
     */
    public static <T> T await(Call<T> call) {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        call.start(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                done.set(true);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                done.set(true);
            }

            @Override
            public void onNext(T t) {
                value.set(t);
                done.set(true);
            }
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("No answer in time");
            }
            idle();
        }
        if (error.get() != null) {
            throw new AwaitedError(error.get());
        }
        return value.get();
    }

    /** Lets the main thread and background work run for a while, as a screen settles. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
        }
    }

    /**
     * Lets a second of the phone's frames pass: the window draws, time moves on and it draws
     * again, which carries out scrolls (a pager's slide) and a screen's view animations.
     */
    public static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        draw(root, canvas);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(root, canvas);
        settle();
    }

    /**
     * Draws a window as a frame of the phone would now. A window drawn directly keeps the drawing
     * time of its last frame, so its view animations would never move; the time is set first.
     */
    public static void draw(View root, Canvas canvas) {
        try {
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            if (info != null) {
                Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(info, SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        root.draw(canvas);
    }

    /** The row a list shows for an adapter position, scrolled to and laid out where a finger can reach it. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        frames(list.getRootView());
        return shown(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** A view laid out where a finger can reach it: shown, with a size. */
    public static <T extends View> T shown(T view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
        return view;
    }

    /** The views of a type under a view, in layout order, the view itself included. */
    public static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Runs what waits on the main thread, then lets background work go on for a moment. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** An error the data layer reported. */
    public static final class AwaitedError extends RuntimeException {
        public AwaitedError(Throwable cause) {
            super(cause);
        }
    }
}
