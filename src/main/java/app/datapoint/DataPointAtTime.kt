/*
 * Mutable pair of a timestamp and a float sample.
 */
package app.datapoint

data class DataPointAtTime(@JvmField var time: Long, @JvmField var dataPoint: Float)
