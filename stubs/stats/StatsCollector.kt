// Stand-in for the streaming engine's statistics collector (see engine/StreamEngine.kt); the
// stand-in engine sends nothing, so there is nothing to count.
package stats

class StatsCollector
