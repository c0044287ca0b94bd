/*
 * autoProgressBar keeps a float progress holder, starting at 0, in the composer. It launches a
 * coroutine that raises the holder step by step until it reaches 1 and then calls onComplete. Each
 * pass hands the current value to drawProgressBar. drawProgressBar folds a check of each argument
 * into its flag mask and rebuilds its ProgressLabelDrawer only when those flags show that an input
 * changed, then hands the drawer to DrawCanvas.draw. Both functions end by storing a lambda, built
 * from their own arguments, on the object that OoooO returns, when it is not null.
 */
package app.ui.compose

import action.DrawCanvas
import androidx.compose.runtime.OooO00o_2
import app.compose.runtime.ColorFactory
import app.compose.runtime.ComposeEffects
import app.compose.runtime.FloatHolder
import drawing.DrawingScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.layout.Modifier2

/**
 * 自动进度条动画。
 * 使用协程驱动0→1的线性动画，完成时触发后续动作。
 */
fun autoProgressBar(
    modifier: Modifier2,
    durationMs: Long,
    onComplete: () -> Unit,
    composer: OooO00o_2,
    changed: Int,
) {
    val depth = 1735118128
    val c = composer.OooO0o(depth)

    // Only onComplete's check sets bits here: 0x4000 if OooOo0o returns true, else 0x2000, so
    // changed=0 with true gives 0x4000.
    val i1 = changed or (if (c.OooOo0o(onComplete)) 0x4000 else 0x2000)

    // The body is skipped, and OooOoOO is called instead, only when the masked flags equal 9362
    // and OooO0oO returns true.
    if ((i1 and 0x2493) != 9362 || !c.OooO0oO()) {
        val emptyKey = OooO00o_2.OooO00o_3.OooO00o
        val v1 = -2114236778
        c.Oooo00O(v1)
        var stateValue = c.OooOo0()
        // A new holder at 0 is made only when the slot returns the empty key, so an existing
        // holder is reused rather than reset.
        if (stateValue === emptyKey) {
            stateValue = androidx.compose.runtime.OooO0Oo_2.OooO00o(0.0f)
            c.OooOOO(stateValue)
        }
        val progressState = stateValue as FloatHolder
        c.OoooO0(false)

        // 200 steps of 0.005 reach 1, so the run lasts about durationMs: 3000 gives 15 ms per
        // step, and any duration below 200 gives a delay of 0.
        val stepDelay = durationMs / 200L
        val v2 = -2114233326
        val key3 = stepDelay
        c.Oooo00O(v2)
        // This is true when the 0xE000 bits equal 16384, as with changed=0 and onComplete flagged
        // 0x4000, or when OooO0Oo(stepDelay) returns true.
        val shouldRestart = ((i1 and 57344) == 16384) or c.OooO0Oo(key3)
        var effectBlock = c.OooOo0()
        if (shouldRestart || effectBlock === emptyKey) {
            // 每隔 stepDelay 将进度增加 0.005，直到达到 1
            val action: suspend CoroutineScope.() -> Unit = {
                while (progressState.currentValue() < 1.0f) {
                    delay(stepDelay)
                    val next = progressState.currentValue() + 0.005f
                    // Clamping keeps the value at exactly 1 when float sums of 0.005 overshoot.
                    progressState.update(if (next > 1.0f) 1.0f else next)
                    // onComplete runs on the step that reaches 1, and the loop then exits; a
                    // holder already at 1 never enters the loop, so it never calls onComplete.
                    if (progressState.currentValue() >= 1.0f) {
                        onComplete()
                    }
                }
            }
            c.OooOOO(action)
            effectBlock = action
        }
        val effect = effectBlock as suspend CoroutineScope.() -> Unit
        c.OoooO0(false)

        // The key passed is the constant true, and the block held in the slot above is what gets
        // launched.
        ComposeEffects.launchedEffect(c, true, effect)

        // i = 28080 already sets the fields of every argument except progress, so drawProgressBar
        // checks only progress.
        drawProgressBar(
            progress = progressState.currentValue(),
            color = ColorFactory.fromArgb(4283058762L),
            colorTo = ColorFactory.fromArgb(4287586047L),
            modifier = modifier,
            composer = c,
            i = 28080
        )
    } else {
        c.OooOoOO()
    }

    val scope = c.OoooO()
    if (scope != null) {
        // The lambda captures the incoming changed value, not i1.
        scope.OooO0Oo = ComposeActionLambda(modifier, durationMs, onComplete, changed)
    }
}

/**
 * 绘制进度条。
 * 用 Canvas 绘制背景、填充与百分比文字。
 */
fun drawProgressBar(
    progress: Float,
    color: Long,
    colorTo: Long,
    modifier: Modifier2,
    composer: OooO00o_2,
    i: Int,
) {
    val kk = composer
    val d = kk.OooO0o(-549829263)
    val m1 = i
    // Each step checks one argument only when its field in the mask is still 0. It sets the higher
    // bit if the check returns true and the lower bit otherwise; with i = 28080, only progress is
    // checked.
    val m2 = if ((m1 and 6) == 0) { val v = if (d.Oooo0(progress)) 4 else 2; m1 or v } else m1
    val m3 = if ((m2 and 0x30) == 0) { val v = if (d.OooO0Oo(color)) 0x20 else 0x10; m2 or v } else m2
    val m4 = if ((m3 and 0x180) == 0) { val v = if (d.OooO0Oo(colorTo)) 0x100 else 0x80; m3 or v } else m3
    val m5 = if ((m4 and 0xC00) == 0) { val v = if (d.OooO0OO(12)) 0x800 else 0x400; m4 or v } else m4
    val m6 = if ((m5 and 0x6000) == 0) { val v = if (d.Oooo000(modifier)) 0x4000 else 0x2000; m5 or v } else m5

    // With i = 28080 the masked value is 0x2490 plus progress's bit, so 9362 arises only when
    // Oooo0 returned false.
    if ((m6 and 0x2493) != 9362 || !d.OooO0oO()) {
        val sizedModifier = androidx.compose.foundation.layout.OooO0OO_2.OooO00o(
            modifier.then(androidx.compose.foundation.layout.OooO0OO_2.OooO00o), 12f
        )

        d.Oooo00O(586652975)
        // The drawer is rebuilt when the progress, color or colorTo field holds its true bit; with
        // 28080 only progress can, because the color fields are already 0x30 and 0x180.
        val v1 = ((m6 and 112) == 32) or ((m6 and 896) == 256) or ((m6 and 14) == 4)
        var k1 = d.OooOo0()
        if (v1 || k1 === OooO00o_2.OooO00o_3.OooO00o) {
            k1 = ProgressLabelDrawer(color, colorTo, progress)
            d.OooOOO(k1)
        }
        val k2 = k1 as (DrawingScope) -> Unit
        d.OoooO0(false)
        DrawCanvas.draw(sizedModifier, k2, d, 0)
    } else {
        d.OooOoOO()
    }

    val k = d.OoooO()
    if (k != null) {
        // The lambda receives m1, the incoming i, not the flags folded in above.
        k.OooO0Oo = ComposeFloatLambda(progress, color, colorTo, modifier, m1)
    }
}
