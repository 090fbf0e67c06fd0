/*
 * Detailed live error codes in three ranges: media in the 801xx block, gossip in the 802xx block,
 * and the player at 90000. All of them lie above FFErrorCode's 10000 to 60006 range, so the two
 * sets never share a value.
 */
package com.welroza.flipflop;

/**
 * FlipFlop Live - Detailed Error code
 */

public final class FFLErrorCode {
    public static final int MEDIA_CONNECTION_FAILED = 80100;
    public static final int MEDIA_STREAMING_STOPPED = 80101;
    public static final int MEDIA_STREAMING_FAILED = 80102;
    public static final int MEDIA_STREAMING_INVALID_VIEW = 80103;

    /**
     * Gossip codes run from 80200 to 80205.
     */
    public static final int GOSSIP_CONNECTION_FAILED = 80200;
    public static final int GOSSIP_CONNECTION_CLOSED = 80201;
    public static final int GOSSIP_CONNECTION_REFUSED = 80202;
    public static final int GOSSIP_INVALID_MESSAGE_RECEIVED = 80203;
    public static final int GOSSIP_SENDING_FAILED = 80204;
    public static final int GOSSIP_NOT_CONNECTED = 80205;

    public static final int EXO_PLAYER_ERROR = 90000;

    public static final FFLErrorCode INSTANCE = new FFLErrorCode();

    private FFLErrorCode() {
    }
}
