package com.telvonor.c;

import com.telvonor.server.BackendServer;

/** Points the app at the backend stand-in (the settings its URLs read) before a test or a run. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static BackendServer backend() {
        BackendServer server = BackendServer.get();
        System.setProperty("app.api.url", server.baseUrl());
        System.setProperty("app.captcha.url", server.baseUrl());
        return server;
    }
}
