package app.ads4

/** Kind of creative in an ad unit, as coded in the ad response's mtype field. */
enum class AdType2(val code: Int) { UNKNOWN(-1), HTML(0), VIDEO(1) }
