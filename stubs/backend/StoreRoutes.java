package backend;

/** The stub backend's endpoints for the store, goods, orders and payments. */
final class StoreRoutes {
    private StoreRoutes() {
    }

    static void add(StubBackend b) {
    }
}
