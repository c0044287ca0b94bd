/*
 * Holds two shared ComposableLambda objects, each wrapping a content function with an empty body
 * whose only job is to tell the composer whether the group may be skipped.
 */
package app.compose.runtime

import androidx.compose.runtime.Composer
import app.compose.internal.ComposableLambda
import kotlin.jvm.functions.Function2

object ComposableSingletons {
    @JvmField
    val lambda0: ComposableLambda = ComposableLambda(954879418, false, ContentLambdaZero.instance)

    @JvmField
    val lambda1: ComposableLambda = ComposableLambda(1918065384, false, ContentLambdaOne.instance)

    class ContentLambdaZero : Function2<Any?, Any?, Unit> {
        companion object {
            @JvmField
            val instance: ContentLambdaZero = ContentLambdaZero()
        }

        override fun invoke(composerArg: Any?, changedArg: Any?) {
            val composer = composerArg as Composer
            // changedArg arrives as a boxed Number holding the bit flags.
            val flags = (changedArg as Number).toInt()
            val skipping = flags and 1
            val mask = flags and 3
            // The first argument is bit 0 of the flags, and the second is false only when the low
            // two bits equal 2; flags 2 give (0, false), and flags 3 give (1, true).
            val should = composer.OooOOO0(skipping, mask != 2)
            // A false answer skips the rest of the group, while a true answer emits nothing
            // because the body is empty.
            if (!should) {
                composer.skipToGroupEnd()
            }
        }
    }

    class ContentLambdaOne : Function2<Any?, Any?, Unit> {
        companion object {
            @JvmField
            val instance: ContentLambdaOne = ContentLambdaOne()
        }

        /**
         * Same logic as ContentLambdaZero; only the key given to lambda1 differs.
         */
        override fun invoke(composerArg: Any?, changedArg: Any?) {
            val composer = composerArg as Composer
            val flags = (changedArg as Number).toInt()
            val skipping = flags and 1
            val mask = flags and 3
            val should = composer.OooOOO0(skipping, mask != 2)
            if (!should) {
                composer.skipToGroupEnd()
            }
        }
    }
}
