/*
 * Two constants, MARKETING and PUSH, in this declaration order.
 */
package user.settings;

public enum OptionalTermType2 {
    MARKETING,
    PUSH
}
