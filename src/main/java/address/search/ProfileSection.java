package address.search;

public enum ProfileSection {
    /**
     * This is the only constant, so PROFILE is both ordinal 0 and the sole value.
     */
    PROFILE; // 프로필 섹션을 의미해용

}
