package backend;

/** The stub backend's endpoints for the community boards, posts and comments. */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void add(StubBackend b) {
    }
}
