/*
 * Two-value action kind for post updates: REGISTER or UPDATE.
 */
package app.drabero;

public enum PostUpdateAction {
    REGISTER,
    UPDATE
}
