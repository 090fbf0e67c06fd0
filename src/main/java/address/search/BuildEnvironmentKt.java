/*
 * Reports the build variant by case-sensitive substring checks on a fixed variant name, so
 * isProduction returns true and isStaging false.
 */
package address.search;

import kotlin.text.StringsKt;

public abstract class BuildEnvironmentKt {

    /* ===== Build Variant ===== */

    public static final boolean isStaging() {
        return StringsKt.contains("productionLocal", "staging", false);
    }

    public static final boolean isProduction() {
        return StringsKt.contains("productionLocal", "production", false);
    }

}
