package com.raldenia;

import standin.StandInServer;

/**
 * Starts the stand-in server once and points the app's URL settings at it. Call get() before the
 * app's network classes are first used, since each reads its setting once.
 */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer get() {
        if (server == null) {
            server = StandInServer.start(0);
            String host = "http://127.0.0.1:" + server.port();
            System.setProperty("speedtest.api.url", server.baseUrl());
            System.setProperty("speedtest.wechat.url", host + "/");
            System.setProperty("speedtest.map.url", host + "/");
            System.setProperty("speedtest.bandwidth.url", host + "/getAccountInfo2.php");
        }
        return server;
    }
}
