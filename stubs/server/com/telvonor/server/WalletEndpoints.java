// Part of the backend stand-in (see BackendServer): the endpoints of the app's wallet jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/wallet.json.
package com.telvonor.server;

final class WalletEndpoints {
    private WalletEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
