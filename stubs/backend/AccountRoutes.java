package backend;

/** The stub backend's endpoints for sign-in, sign-up, dormant accounts, extra profile, onboarding, popups, push and deep links. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(StubBackend b) {
    }
}
