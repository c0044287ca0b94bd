/*
 * Decides whether a text's layout can be prepared on a background executor during composition. If
 * so, it remembers an ExecutorTask built from the layout inputs and submits it. The executor comes
 * from a composition local, and the task is rebuilt only when an input has changed or none was
 * remembered yet. canRunConcurrently gates the work on platform level, text length and core count,
 * and caches the core check in hasManyCores for the rest of the process.
 */
package app.actions

import android.os.Build
import androidx.compose.runtime.Composer
import fonts.FontSource
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import action.InitFunction
import locals.CompositionLocals
import runtime.LocalKey
import textlayout.AdUnit
import app.ads.ComposerCore
import textlayout.Placeholder
import units.LayoutContext
import units.MeasureConstraints

object ExecutorHelper {
    @JvmField
    var hasManyCores: Boolean? = null

    @JvmField
    val executor: LocalKey<Executor?> = LocalKey<Executor?>(InitFunction(1))

    @JvmStatic
    fun runExecutorEffect(text: ComposerCore?, adUnit: AdUnit?, layoutContext: FontSource.ListItem?,
                          items: List<ComposerCore.Range<Placeholder>>?, composer: Composer, i: Int) {
        val executor = composer.consume(ExecutorHelper.executor) as Executor?
        if (executor != null && canRunConcurrently(text!!.text.length)) {
            composer.Oooo00O(-518708178)
            val ordinal6 = composer.consume(CompositionLocals.localLayoutContext) as LayoutContext
            val constraints = composer.consume(CompositionLocals.localMeasureConstraints) as MeasureConstraints
            // For example, when i and 0x70 is 0, the xor gives 48, so adUnit is compared. When it
            // is 0x20, the xor gives 16 and (i and 0x30) is 32, so adUnit counts as changed
            // without any comparison.
            val xor4 = (i and 0x70) xor 0x30
            try {
                // The checks are joined with non-short-circuit or, so every comparison runs even
                // after an earlier one reports a change.
                val invalid = ((xor4 > 32 && composer.Oooo000(adUnit)) || (i and 0x30) == 32) or
                    composer.changed(ordinal6.ordinal) or
                    composer.OooOo0o(items) or
                    ((((i and 0xe) xor 6) > 4 && composer.Oooo000(text)) || (i and 6) == 4) or
                    composer.Oooo000(constraints) or
                    composer.OooOo0o(layoutContext)
                var task = composer.rememberedValue()
                // Empty means nothing has been remembered yet, as on the first composition.
                if (invalid || task === Composer.Empty) {
                    val newTask = ExecutorTask(adUnit, ordinal6, items, text, constraints, layoutContext)
                    composer.updateRememberedValue(newTask)
                    task = newTask
                }
                // The remembered task is submitted again on each pass through this path, not only
                // when it is rebuilt.
                executor.execute(task as Runnable)
            } catch (e: RejectedExecutionException) {
                // A rejected task is skipped; the text is then laid out on demand.
            }
            composer.OooOoo0()
            return
        }
        composer.Oooo00O(-517807721)
        composer.OooOoo0()
    }

    // Background work only on API 28+, for texts of 8 to 999 chars, on devices with at least four cores.
    @JvmStatic
    fun canRunConcurrently(textLength: Int): Boolean {
        // Version and length are checked first, so the core count is read only for eligible texts;
        // for example, 500 chars on API 30 with 8 cores passes, while 1000 chars does not.
        if (Build.VERSION.SDK_INT >= 28 && textLength >= 8 && textLength < 1000) {
            if (hasManyCores == null) {
                hasManyCores = Runtime.getRuntime().availableProcessors() >= 4
            }
            val manyCores = hasManyCores!!
            if (manyCores) {
                return true
            }
        }
        return false
    }
}
