package backend;

/** The stub backend's endpoints for home, videos and the feed (reviews, comments, posting). */
final class FeedRoutes {
    private FeedRoutes() {
    }

    static void add(StubBackend b) {
    }
}
