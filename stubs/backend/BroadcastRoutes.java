package backend;

/**
 * The stub backend's endpoints for broadcasting and replays: creating, reserving, editing, starting and ending a
 * broadcast, its categories and statistics, and the VOD lists and replays.
 */
final class BroadcastRoutes {
    private BroadcastRoutes() {
    }

    static void add(StubBackend b) {
    }
}
