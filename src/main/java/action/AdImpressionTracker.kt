package action

import playback.ResultHolder

/**
 * A player analytics event handed to the playback event dispatcher with its event time, chosen by
 * kind: 11 is the player's release.
 */
class AdImpressionTracker(@JvmField val record: ResultHolder.Record, @JvmField val kind: Int)
