/*
 * Immutable holder of five long statistics: total and peak watcher counts, total messages, average
 * watch time and total likes. The constructor sets all of them once, and the getters read them.
 * The constructor takes them in the order totalWatcherCount, maxWatcherCount, totalMessageCount,
 * avgLiveWatchTime, totalLikeCount, and because all five are long, swapping two arguments still
 * compiles.
 */
package com.welroza.flipflop.api.model;

public final class VideoLiveInfo {
    private final long totalWatcherCount;
    private final long maxWatcherCount;
    private final long totalMessageCount;
    private final long avgLiveWatchTime;
    private final long totalLikeCount;

    public VideoLiveInfo(long totalWatcherCount, long maxWatcherCount, long totalMessageCount, long avgLiveWatchTime, long totalLikeCount) {
        this.totalWatcherCount = totalWatcherCount;
        this.maxWatcherCount = maxWatcherCount;
        this.totalMessageCount = totalMessageCount;
        this.avgLiveWatchTime = avgLiveWatchTime;
        this.totalLikeCount = totalLikeCount;
    }

    public final long getAvgLiveWatchTime() {
        return this.avgLiveWatchTime;
    }

    public final long getMaxWatcherCount() {
        return this.maxWatcherCount;
    }

    public final long getTotalLikeCount() {
        return this.totalLikeCount;
    }

    public final long getTotalMessageCount() {
        return this.totalMessageCount;
    }

    public final long getTotalWatcherCount() {
        return this.totalWatcherCount;
    }
}
