package com.welroza.flipflop;

import com.welroza.flipflop.api.model.Gossip;

/**
 * Chatting module for Gossip server
 */
public interface FFGossipClient {

    /**
     * Connect to gossip server
     */
    void connect();

    /**
     * Disconnect from gossip server
     */
    void disconnect();

    /**
     * Send message
     *
     * @param messageRequest message request
     */
    void send(Gossip.MessageRequest messageRequest) throws FlipFlopException;

    /**
     * Send command
     *
     * @param commandRequest command request
     */
    void sendCommand(Gossip.CommandRequest commandRequest);

    /**
     * retry to connect
     */
    void retry();

    /**
     * is chat area can be used?
     *
     * @return connection is ready/connected
     */
    boolean isReady();

    /**
     * is chat area closed?
     *
     * @return closed ?
     */
    boolean isClosed();

    /**
     * update foreground states
     */
    void entersForeground();

    /**
     * update background states
     */
    void entersBackground();
}
