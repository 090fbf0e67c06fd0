/*
 * Integer codes for order inquiry kinds, 0, 1 and 2, kept in a holder whose private constructor
 * leaves INSTANCE as the only object.
 */
package com.welroza.mybeautip.models.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class OrderInquiryConstant {
    public static final int $stable = 0;
    public static final int INQUIRY_CANCEL = 0;
    public static final int INQUIRY_EXCHANGE = 1;
    public static final int INQUIRY_RETURN = 2;
    public static final OrderInquiryConstant INSTANCE = new OrderInquiryConstant();

    private OrderInquiryConstant() {
    }

}
