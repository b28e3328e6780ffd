// Part of the backend stand-in (see BackendServer): the endpoints of the app's order jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/order.json.
package com.telvonor.server;

final class OrderEndpoints {
    private OrderEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
