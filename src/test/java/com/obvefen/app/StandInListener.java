package com.obvefen.app;

import java.io.File;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.server.ServiceServer;

/**
 * Starts the service stand-in once, before the first test, and points the app at it (obvefen.service) before
 * any test's application, and so LinyingConfig, is created. Tests find its stores through the standin.* properties.
 */
public class StandInListener extends RunListener {
    private static ServiceServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        startServer();
    }

    public static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        server = ServiceServer.start(new File(System.getProperty("standin.data", "stubs/server/data")));
        System.setProperty("obvefen.service", server.url());
        System.setProperty("standin.uploads", server.uploads().getAbsolutePath());
        System.setProperty("standin.locations", server.locations().getAbsolutePath());
    }
}
