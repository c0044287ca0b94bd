package app.onboarding

import kotlin.jvm.internal.Lambda

/**
 * Stores the given value under the layout's semantics key.
 */
class SemanticsTagLambda(@JvmField val tagValue: o0000OOO.OooOOoo_2) :
    Lambda<Any?>(1), o0oooo00.OooOO0O_2<Any?, Any?> {

    /**
     * This writes the same tagValue under the same fixed semantics key every time it runs.
     */
    override fun invoke(receiverArg: Any?): Any? {
        val receiver = receiverArg as util.comparator.Oooo00o_2
        receiver.OooOO0(o0000OOO.OooOo0_2.OooO0O0, tagValue)
        return o0ooo0o0.OooOoo0_2.OooO00o
    }
}
