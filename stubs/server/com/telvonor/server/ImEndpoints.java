// Part of the backend stand-in (see BackendServer): the endpoints of the app's im jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/im.json.
package com.telvonor.server;

final class ImEndpoints {
    private ImEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
