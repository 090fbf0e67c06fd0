/*
 * Enumerates streaming protocols; RTMP is the only constant defined.
 */
package app.media;

public enum StreamProtocol {
    RTMP
}
