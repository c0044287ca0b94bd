/*
 * Records a session's start time, a list of samples and a retry counter.
 */
package app.tasks3

class SessionStats(val id: Int) {
    var startTime: Long = 0L
    val samples: ArrayList<Double> = ArrayList()
    var retryCount: Int = 0

    init {
        this.startTime = System.currentTimeMillis()
        this.retryCount = id
    }
}
