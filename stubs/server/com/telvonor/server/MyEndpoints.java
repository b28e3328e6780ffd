// Part of the backend stand-in (see BackendServer): the endpoints of the app's my jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/my.json.
package com.telvonor.server;

final class MyEndpoints {
    private MyEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
