/*
 * Callbacks for a conference's lifecycle events. Each passes the originating FFConference, so one
 * listener can serve several instances. onJoined also hands over a raw Kotlin Function1 callback.
 */
package com.welroza.flipflop.conference;

import kotlin.jvm.functions.Function1;

public interface FFConferenceListener {
    void onPrepared(FFConference ffConference);

    void onConnected(FFConference ffConference);

    void onRoomCreated(FFConference ffConference, String roomId);

    void onRoomDeleted(FFConference ffConference, String roomId);

    void onJoined(FFConference ffConference, String roomId, String userSeq, Function1 callback);

    void onLeaved(FFConference ffConference, String roomId, String userSeq);

    void onDisconnected(FFConference ffConference);

    void onError(FFConference ffConference, int errorCode, String err);
}
