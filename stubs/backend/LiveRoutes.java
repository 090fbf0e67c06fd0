package backend;

/**
 * The stub backend's endpoints for watching lives: the live lists and schedule, a live's details, its viewers, hearts,
 * reports, alarms and the chat room's moderation.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void add(StubBackend b) {
    }
}
