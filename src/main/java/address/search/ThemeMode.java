package address.search;

public enum ThemeMode {
    LIGHT, // 밝은 테마
    /**
     * Only two themes exist, and DARK has ordinal 1.
     */
    DARK; // 어두운 테마

}
