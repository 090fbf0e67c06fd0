package backend;

/**
 * The stub backend's endpoints for the short videos: their categories and lists, a video's details, views, likes,
 * scraps and reports.
 */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void add(StubBackend b) {
    }
}
