package backend;

/** The stub backend's endpoints for my page: profile, settings, notices, notifications, follows, points, blocks, scraps. */
final class MyPageRoutes {
    private MyPageRoutes() {
    }

    static void add(StubBackend b) {
    }
}
