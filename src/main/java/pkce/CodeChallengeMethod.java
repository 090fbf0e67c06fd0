package pkce;

import androidx.annotation.NonNull;

/**
 * The valid values for PKCE code challenge method.
 */
public enum CodeChallengeMethod {
    /**
     * Options of the value of code challenge.
     */
    PLAIN("plain"),
    S256("S256");
    @NonNull
    private final String value;

    CodeChallengeMethod(@NonNull String value) {
        this.value = value;
    }

    /**
     * Returns the exact wire string: lowercase "plain" but uppercase "S256". Compare it
     * case-sensitively.
     */
    @NonNull
    public String getValue() {
        return value;
    }
}
