/*
 * Stores every argument of one AdUtilsHolder.render call so that call can be repeated later, each
 * time with whatever composer the invoker passes.
 */
package app.compose.content

import ads.data.AdDataSource
import androidx.compose.runtime.Composer
import app.actions.LayoutPair
import app.ads.ComposerCore
import app.ads.ContentOptions
import app.remote.actions.ModifierState
import ui.layout.Modifier2
import kotlin.jvm.functions.Function2

class ContentRecomposeLambda(
    val composition: ComposerCore,
    val modifier: Modifier2,
    val param4: Long,
    val param5: Long,
    val param6: Long,
    val param7: ModifierState,
    val param8: Long,
    val param9: Int,
    val param10: Boolean,
    val param11: Int,
    val param12: Int,
    val param13: Map<String, LayoutPair>,
    val param14: UnitResultLambda,
    val param15: ContentOptions,
    val param16: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Bit 0 is forced on in param16 before AdDataSource.updateChangedFlags turns it into the
        // flags for render, and the changedArg passed in is ignored.
        val changedFlags = AdDataSource.updateChangedFlags(param16 or 1)
        AdUtilsHolder.render(composition, modifier, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, composerArg as Composer?, changedFlags)
    }
}
