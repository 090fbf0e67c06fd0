/*
 * Two-valued enum that tells general authors apart from anonymous ones.
 */
package community2;

public enum CommunityMainAuthorType {
    GENERAL,
    ANONYMOUS
}
