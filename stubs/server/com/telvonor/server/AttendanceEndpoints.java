// Part of the backend stand-in (see BackendServer): the endpoints of the app's attendance jobs,
// each done on the server's state; what only the service's other side creates comes from
// data/attendance.json.
package com.telvonor.server;

final class AttendanceEndpoints {
    private AttendanceEndpoints() {
    }

    static void register(BackendServer server) {
    }
}
