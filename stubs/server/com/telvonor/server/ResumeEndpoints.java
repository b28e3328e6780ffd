// Part of the backend stand-in (see BackendServer): the endpoints of the app's resume jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/resume.json.
package com.telvonor.server;

final class ResumeEndpoints {
    private ResumeEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
