package com.cyterel.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The start command: starts the stub app server, then the app in Robolectric (see StartApp).
 * Arguments: [port of the stub server, 0 for any] [sign-in token of a known worker].
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        // Port 0 lets the server take any free port. A port that is not a number stops the start
        // with NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = StubServer.startWithSeed(port);
        // Set before StartApp runs, so the app Robolectric creates talks to this server.
        System.setProperty(com.cyterel.v1.app.PremiseApp.SERVER_URL_PROPERTY, server.getUrl());
        System.out.println("Stub app server: " + server.getUrl());
        if (args.length > 1) {
            System.setProperty(StartApp.SIGN_IN_PROPERTY, args[1]);
        }
        // Runs in this JVM, so StartApp sees the properties set above.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // The exit code is 0 only if StartApp passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
