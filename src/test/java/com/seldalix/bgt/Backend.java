/*
 * Lazily starts one StubServer and exposes its base URL through the bgt.basehost system property.
 */
package com.seldalix.bgt;

import com.seldalix.stubserver.StubServer;

/** One backend stand-in per test JVM, on a free port of this machine; the app is pointed at it. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /**
     * Synchronized so concurrent first calls start a single server; the property exists only after
     * that first call.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("bgt.basehost", "http://127.0.0.1:" + server.getPort() + "/api");
        }
        return server;
    }
}
