/*
 * Lists the two gossip chat versions, GOSSIP_V1 and GOSSIP_V2.
 */
package com.welroza.flipflop;

public enum ChatVersion {
    GOSSIP_V1, GOSSIP_V2
}
