package app.sheet.ui;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public abstract class PullRefreshIndicatorPatchKt {
    // Tints the color only when it is the theme's plain surface color.
    public static final long surfaceColorAtElevation(long color, float elevation, Composer $composer, int $changed) {
        // The group must close on every path, so the single return comes after
        // endReplaceableGroup.
        $composer.startReplaceableGroup(1928005953);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1928005953, $changed, -1, "com.welroza.mybeautip.ui.surfaceColorAtElevation (PullRefreshIndicatorPatch.kt:9)");
        }
        // Exact match only; any other color, including a surface with changed alpha, is returned
        // unchanged.
        if (Color.equals_impl0(color, MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getSurface_0d7_KjU())) {
            // Elevation is applied using the current theme's color scheme.
            color = ColorSchemeKt.surfaceColorAtElevation_3ABfNKs(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable), elevation);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return color;
    }
}
