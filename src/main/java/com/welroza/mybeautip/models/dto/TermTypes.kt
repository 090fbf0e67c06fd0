package com.welroza.mybeautip.models.dto

/**
 * Terms a member agrees to on sign-up. Sent and parceled by name.
 */
enum class TermTypes {
    OVER_14,
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    MARKETING_INFO
}
