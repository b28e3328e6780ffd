// Part of the backend stand-in (see BackendServer): the endpoints of the app's home jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/home.json.
package com.telvonor.server;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
