/*
 * Holds integer coupon kind codes in a holder whose private constructor leaves INSTANCE as the
 * only object; the codes 1, 2 and 3 are distinct.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CouponConstant {
    public static final int $stable = 0;
    public static final int FIXED_PRICE = 1;
    public static final int FIXED_RATE = 2;
    public static final int DISCOUNT_DELIVERY = 3;
    public static final CouponConstant INSTANCE = new CouponConstant();

    private CouponConstant() {
    }

}
