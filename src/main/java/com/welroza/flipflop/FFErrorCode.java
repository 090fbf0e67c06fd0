/*
 * Integer error codes grouped by feature, each group in its own block of ten thousand: app in the
 * 10000s, video in the 20000s, live in the 30000s, chat in the 50000s and message in the 60000s.
 * The codes are static compile-time constants. INSTANCE gives singleton-style access, and the
 * private constructor stops other instances.
 */
package com.welroza.flipflop;

/**
 * Basic API error code
 */
public final class FFErrorCode {
    /**
     * Integer division by 10000 gives a code's group. For example, 30012 / 10000 = 3 places
     * ERROR_LIVE_STREAM_FAIL in the live group.
     */
    public static final FFErrorCode INSTANCE = new FFErrorCode();

    private FFErrorCode() {
    }

    /**
     * App group
     */
    public static final int ERROR_APP_UNKNOWN = 10000;
    /**
     * App codes run from 10000 to 10004 with no gaps.
     */
    public static final int ERROR_APP_AUTH = 10001;
    public static final int ERROR_APP_KEY = 10002;
    public static final int ERROR_APP_AUTH_USER = 10003;
    public static final int ERRRO_APP_USER_UPDATE = 10004;

    /**
     * Live group
     */
    public static final int ERROR_LIVE_START = 30000;
    /**
     * Live codes run from 30000 to 30016 without gaps. Codes 30011 to 30016 carry their own
     * descriptions below.
     */
    public static final int ERROR_LIVE_THUMBNAIL = 30001;
    public static final int ERROR_LIVE_GOODS = 30002;
    public static final int ERROR_LIVE_FINISHED = 30003;
    public static final int ERROR_LIVE_INVALID = 30004;
    public static final int ERROR_LIVE_USER_EXCEED = 30005;
    public static final int ERROR_LIVE_NETWORK = 30006;
    public static final int ERROR_LIVE_DISCONNECT = 30007;
    public static final int ERROR_LIVE_INFO = 30008;
    public static final int ERROR_LIVE_CONNECT = 30009;
    public static final int ERROR_LIVE_FAIL = 30010;

    /**
     * Stream Send Failed
     */
    public static final int ERROR_LIVE_SEND_FAIL = 30011;

    /**
     * Stream Error
     */
    public static final int ERROR_LIVE_STREAM_FAIL = 30012;

    /**
     * bad network
     */
    public static final int ERROR_LIVE_BAD_NETWORK = 30013;
    /**
     * bad url
     */
    public static final int ERROR_LIVE_BAD_URL = 30014;
    /**
     * Live - view is destroyed
     */
    public static final int ERROR_LIVE_VIEW_DESTROYED = 30015;
    /**
     * Live - too many retries
     */
    public static final int ERROR_LIVE_TOO_MANY_RETRIES = 30016;



    /**
     * Video group
     */
    public static final int ERROR_VIDEO_INFO = 20000;
    /**
     * Video codes are declared after the live group but numbered lower, from 20000 to 20008.
     * ERROR_UPLOAD_FAIL falls in this range even though its name lacks the VIDEO prefix.
     */
    public static final int ERROR_VIDEO_DATA = 20001;
    public static final int ERROR_VIDEO_UPDATE = 20002;
    public static final int ERROR_VIDEO_DELETE = 20003;
    public static final int ERROR_VIDEO_UPLOAD = 20004;
    public static final int ERROR_VIDEO_FILE_ACCESS = 20005;
    public static final int ERROR_VIDEO_UNKNOWN = 20006;
    public static final int ERROR_VIDEO_INVALID = 20007;
    public static final int ERROR_UPLOAD_FAIL = 20008;

    /**
     * Chatting group
     */
    public static final int ERROR_CHAT_CONNECT = 50000;
    /**
     * Chat codes run from 50000 to 50004.
     */
    public static final int ERROR_CHAT_DISCONNECT = 50001;
    public static final int ERROR_CHAT_SEND = 50002;
    public static final int ERROR_CHAT_RECEIVE = 50003;
    public static final int ERROR_CHAT_CLOSE = 50004;

    /**
     * Message group
     */
    public static final int ERROR_MESSAGE_SUBSCRIBE = 60000;
    /**
     * Message codes run from 60000 to 60006. No constant here uses the 40000 range.
     */
    public static final int ERROR_MESSAGE_SEND = 60001;
    public static final int ERROR_MESSAGE_COMMAND_SEND = 60002;
    public static final int ERROR_MESSAGE_CONNECT = 60003;
    public static final int ERROR_MESSAGE_HEARTBEAT = 60004;
    public static final int ERROR_MESSAGE_RETRY = 60005;
    public static final int ERROR_MESSAGE_EXCEED_RATE_LIMIT = 60006;
}
