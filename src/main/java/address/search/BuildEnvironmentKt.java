package address.search;

import text.StringsKt;

public abstract class BuildEnvironmentKt {

    /* ===== Build Variant ===== */

    public static final boolean isStaging() {
        // Tests a fixed literal rather than a runtime value, so the result never changes between
        // calls.
        return StringsKt.containsText("productionLocal", "staging", false, 2, null);
    }

    public static final boolean isProduction() {
        return StringsKt.containsText("productionLocal", "production", false, 2, null);
    }

}
