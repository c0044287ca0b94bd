/*
 * Acts as a single function object whose fixed variant, set at construction, picks one of several
 * unrelated conversions for its argument. Variant 0 chooses a bring-into-view spec by whether the
 * device reports the leanback feature, and variant 1 builds a FontWeight from an Int. Variants 2
 * and 3 rebuild a list of ComposerCore.Entry values and a SpanStyle from saved list forms through
 * the FieldDescriptors converters. Variant 4 handles a mirror start reply by posting a connect
 * task or by disconnecting and posting an error. Each variant needs its own argument type, and a
 * mismatched argument fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.callbacks

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.ads.ComposerCore
import app.ads.FieldDescriptors
import androidx.compose.ui.text.SpanStyle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawTarget
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Shadow
import app.wrap.render.LongValue
import com.dalvevan.universal.remote.firetv.MirrorResponseBean
import firetv.mirror.ConnectRunnable
import firetv.mirror.FireTvMirrorManager
import firetv.mirror.MirrorError
import firetv.mirror.MirrorState
import remote.common.network.ResponseBean

/**
 * Any variant other than 0 to 4 falls to the final else branch, which only casts its argument.
 */
class MirrorResultMapper(private val variant: Int) : Function1<Any?, Any?> {
    override
    fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                // The argument must be a CompositionLocalAccessorScope, since the Context is read
                // from LocalContext through it.
                val context: Context = with(arg as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // Devices reporting the leanback feature get PivotBringIntoViewSpec; all others
                // get the default spec.
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec.DefaultBringIntoViewSpec
                } else {
                    PivotBringIntoViewSpec
                }
            }
            1 -> {
                val value: Int = arg as Int
                // FontWeight checks its value range, so an Int outside 1 to 1000 throws
                // IllegalArgumentException.
                return FontWeight(value)
            }
            2 -> {
                val list: List<*> = arg as List<*>
                // The result is sized to the input and keeps the same length and order as the
                // saved list.
                val entries: MutableList<ComposerCore.Entry> = ArrayList(list.size)
                for (index in list.indices) {
                    val value: Any? = list[index]
                    val converter = FieldDescriptors.entryConverter
                    // A false or null element, or a converter that returns null, makes the
                    // non-null assertion below throw, so one such element aborts the whole
                    // restore.
                    val entry: ComposerCore.Entry? = if (value == false || value == null) {
                        null
                    } else {
                        (converter.restore as Function1<Any, Any?>).invoke(value) as ComposerCore.Entry?
                    }
                    entries.add(entry!!)
                }
                return entries
            }
            3 -> {
                // Rebuilds the style from its saved list form; entry 5 is skipped.
                val list: List<*> = arg as List<*>
                // The list must have at least 14 entries, because indexes up to 13 are read.
                val colorRaw: Any? = list[0]
                // false stands for an unset color
                val color: LongValue? = if (colorRaw != null) {
                    if (colorRaw == false) {
                        LongValue(LongValue.UNSPECIFIED)
                    } else {
                        // Color(Int) packs the ARGB int into its ULong value, and toLong keeps
                        // those bits unchanged, so the conversion back to Color at the end
                        // restores the same color.
                        LongValue(Color(colorRaw as Int).value.toLong())
                    }
                } else {
                    null
                }
                // Color, size, spacing and background must be present; a null entry throws here
                // instead of reaching SpanStyle.
                color!!
                val sizeRaw: Any? = list[1]
                val sizeRestore = FieldDescriptors.sizeConverter.restore
                // Size and letter spacing both go through sizeConverter.restore, so both are saved
                // in the same form.
                val size: TextUnit? = if (sizeRaw != null) sizeRestore.invoke(sizeRaw) as TextUnit else null
                size!!
                val weightRaw: Any? = list[2]
                // For weight and the other optional fields, false or null means the attribute is
                // absent, and the converter runs only on other values.
                val weight: FontWeight? = if (weightRaw == false || weightRaw == null) null
                    else (FieldDescriptors.intValueConverter.restore as Function1<Any, Any?>).invoke(weightRaw) as FontWeight?
                val resolution: FontStyle? = list[3] as FontStyle?
                val colorValue: FontSynthesis? = list[4] as FontSynthesis?
                val settings: String? = list[6] as String?
                val spacingRaw: Any? = list[7]
                val spacing: TextUnit? = if (spacingRaw != null) sizeRestore.invoke(spacingRaw) as TextUnit else null
                spacing!!
                val itemRaw: Any? = list[8]
                // BaselineShift, geometric transform, locale list, decoration and shadow each use
                // their own converter, with a null result passed through as unset.
                val item: BaselineShift? = if (itemRaw == false || itemRaw == null) null
                    else (FieldDescriptors.itemValueConverter.restore as Function1<Any, Any?>).invoke(itemRaw) as BaselineShift?
                val formatRaw: Any? = list[9]
                val format: TextGeometricTransform? = if (formatRaw == false || formatRaw == null) null
                    else (FieldDescriptors.formatParamsConverter.restore as Function1<Any, Any?>).invoke(formatRaw) as TextGeometricTransform?
                val alignmentRaw: Any? = list[10]
                val alignment: LocaleList? = if (alignmentRaw == false || alignmentRaw == null) null
                    else (FieldDescriptors.alignmentKindConverter.restore as Function1<Any, Any?>).invoke(alignmentRaw) as LocaleList?
                val backgroundRaw: Any? = list[11]
                // The background is saved the same way as the color, with false meaning an
                // unspecified color.
                val background: LongValue? = if (backgroundRaw != null) {
                    if (backgroundRaw == false) {
                        LongValue(LongValue.UNSPECIFIED)
                    } else {
                        LongValue(Color(backgroundRaw as Int).value.toLong())
                    }
                } else {
                    null
                }
                background!!
                val extraRaw: Any? = list[12]
                val extra: TextDecoration? = if (extraRaw == false || extraRaw == null) null
                    else (FieldDescriptors.extraParamsConverter.restore as Function1<Any, Any?>).invoke(extraRaw) as TextDecoration?
                val flagsRaw: Any? = list[13]
                // The SpanStyle built below passes null in the font family slot, which is the
                // value entry 5 would have filled.
                val flags: Shadow? = if (flagsRaw == false || flagsRaw == null) null
                    else (FieldDescriptors.flagSetConverter.restore as Function1<Any, Any?>).invoke(flagsRaw) as Shadow?
                return SpanStyle(Color(color.value.toULong()), size, weight, resolution, colorValue, null, settings, spacing, item, format, alignment, Color(background.value.toULong()), extra, flags)
            }
            4 -> {
                // Handles the receiver's answer to a mirror start request.
                val bean = arg as ResponseBean<MirrorResponseBean>
                // The pending checkOnlineTask is removed before the reply is checked, whatever the
                // outcome.
                FireTvMirrorManager.handler.removeCallbacks(FireTvMirrorManager.checkOnlineTask)
                val data: MirrorResponseBean? = bean.data
                // Success needs non-null data, a successful bean and a status other than 1;
                // anything else disconnects.
                if (data != null && bean.isSuccess && data.status != 1) {
                    // Missing nested port data gives port 0.
                    val videoPort: Int = bean.data?.data?.videoPort ?: 0
                    val audioPort: Int = bean.data?.data?.audioPort ?: 0
                    // If the state has already become DISCONNECTED, the reply is ignored and no
                    // connect task is posted.
                    if (FireTvMirrorManager.state != MirrorState.DISCONNECTED) {
                        FireTvMirrorManager.handler.post(ConnectRunnable(videoPort, audioPort))
                    }
                } else {
                    FireTvMirrorManager.disconnect()
                    // Only the message "isMirroring" maps to RECEIVER_OCCUPIED; any other failure,
                    // including null data, maps to RECEIVER_START_FAILED.
                    if (data?.errorMessage == "isMirroring") {
                        FireTvMirrorManager.postError(MirrorError.RECEIVER_OCCUPIED)
                    } else {
                        FireTvMirrorManager.postError(MirrorError.RECEIVER_START_FAILED)
                    }
                }
                return Unit
            }
            else -> {
                // Only the cast is done, so a non-DrawScope argument throws and any other argument
                // has no effect.
                arg as DrawTarget
                return Unit
            }
        }
    }
}
