// Stand-in for ExoPlayer's timeline (an R8-renamed internal, not served under this name): one window with its media item, times, flags and period range, kept under bundle keys.
package com.google.android.exoplayer2

class OooOoo0_2 {
    class OooO0OO_2 : OooO0o_2 {
        @JvmField var OooO00o: Any? = null
        @JvmField var OooO0OO: OooOOOO_2 = OooOOOO_2.OooOoo
        @JvmField var OooO0o: Long = 0L
        @JvmField var OooO0oO: Long = 0L
        @JvmField var OooO0oo: Long = 0L
        @JvmField var OooO: Boolean = false
        @JvmField var OooOO0: Boolean = false
        @JvmField var OooOO0O: OooOOOO_2.OooO0Oo_2? = null
        @JvmField var OooOOO0: Long = 0L
        @JvmField var OooOOO: Long = 0L
        @JvmField var OooOOOO: Int = 0
        @JvmField var OooOOOo: Int = 0
        @JvmField var OooOOo0: Long = 0L
        @JvmField var Oooo00O: Boolean = false

        /** Sets every field but the placeholder flag. */
        fun OooO0O0(
            uid: Any?, mediaItem: OooOOOO_2, presentationStartTimeMs: Long, windowStartTimeMs: Long,
            elapsedRealtimeEpochOffsetMs: Long, isSeekable: Boolean, isDynamic: Boolean,
            liveConfiguration: OooOOOO_2.OooO0Oo_2?, defaultPositionUs: Long, durationUs: Long,
            firstPeriodIndex: Int, lastPeriodIndex: Int, positionInFirstPeriodUs: Long
        ): OooO0OO_2 {
            OooO00o = uid
            OooO0OO = mediaItem
            OooO0o = presentationStartTimeMs
            OooO0oO = windowStartTimeMs
            OooO0oo = elapsedRealtimeEpochOffsetMs
            OooO = isSeekable
            OooOO0 = isDynamic
            OooOO0O = liveConfiguration
            OooOOO0 = defaultPositionUs
            OooOOO = durationUs
            OooOOOO = firstPeriodIndex
            OooOOOo = lastPeriodIndex
            OooOOo0 = positionInFirstPeriodUs
            return this
        }

        companion object {
            @JvmField val Oooo0oO: Any = Any()
            @JvmField val Oooo: String = "1"
            @JvmField val OoooO00: String = "2"
            @JvmField val OoooO0: String = "3"
            @JvmField val OoooO0O: String = "4"
            @JvmField val OoooO: String = "5"
            @JvmField val OoooOO0: String = "6"
            @JvmField val o000oOoO: String = "7"
            @JvmField val OoooOOO: String = "8"
            @JvmField val OoooOOo: String = "9"
            @JvmField val OoooOo0: String = "10"
            @JvmField val OoooOoO: String = "11"
            @JvmField val OoooOoo: String = "12"
            @JvmField val Ooooo00: String = "13"
        }
    }
}
