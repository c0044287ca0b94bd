/*
 * Maps a saved value back to an object, with kind choosing the shape. Kind 1 turns a two-item list
 * into an Indentation, and kind 2 turns a nine-item list into a ParagraphSpec. Kind 0 only checks
 * that the value is a Long, and every other kind inflates a view from a Context. Saved sub-values
 * go through the matching saver's restore function before their packed or value fields are read.
 */
package app.callbacks

import android.content.Context
import com.dalvevan.universal.remote.R
import style.Alignment
import style.Direction
import style.Hyphenation
import style.Indentation
import style.LineBreaking
import style.LineSpacing
import style.Motion
import text.ParagraphSavers
import text.ParagraphSpec
import text.PlatformStyle
import text.StateSavers
import units.TextSize

/**
 * Restores saved style values or inflates [R.layout.layout_large_native], depending on [kind].
 */
class ViewFactory(val kind: Int) : (Any?) -> Any? { override fun invoke(value: Any?): Any? {

return when ( kind ) { 0 ->
{ value as kotlin.Long
Unit }
 1 ->
    { val coords = value as List<Any>
val restore = StateSavers.textSizeSaver.restore

val firstValue: Any? = coords[0]
// A null item, or a restore that yields null, fails the !! with a NullPointerException.
val firstLine = (if (firstValue != null) restore.invoke(firstValue) as TextSize? else null)!!
val restValue: Any? = coords[1]
val restLine = (if (restValue != null) restore.invoke(restValue) as TextSize? else null)!!
Indentation(firstLine.packed, restLine.packed)
 }
 2 ->
    { val props = value as List<Any?>

val alignment = (props[0] as Alignment?)!!
val direction = (props[1] as Direction?)!!
val lineHeightValue = props[2]
val lineHeight = (if (lineHeightValue != null) StateSavers.textSizeSaver.restore.invoke(lineHeightValue) as TextSize? else null)!!
val indentValue = props[3]
// Optional entries are stored as false or null when absent, and either one reads back as null
// here.
val indent = if (indentValue == false || indentValue == null) null
 else (StateSavers.indentationSaver.restore as (Any) -> Any?).invoke(indentValue) as Indentation?
val platformValue = props[4]
val platformStyle = if (platformValue == false || platformValue == null) null
 else (ParagraphSavers.platformStyleSaver.restore as (Any) -> Any?).invoke(platformValue) as PlatformStyle?
val spacingValue = props[5]
val lineSpacing = if (spacingValue == false || spacingValue == null) null
 else (StateSavers.lineSpacingSaver.restore as (Any) -> Any?).invoke(spacingValue) as LineSpacing?
val breakValue = props[6]
// Unlike the other optional entries, line breaking must restore to a non-null value or the !!
// throws.
val lineBreaking = (if (breakValue == false || breakValue == null) null
 else (ParagraphSavers.lineBreakingSaver.restore as (Any) -> Any?).invoke(breakValue) as LineBreaking?)!!
val hyphenation = (props[7] as Hyphenation?)!!
val motionValue = props[8]
val motion = if (motionValue == false || motionValue == null) null
 else (ParagraphSavers.motionSaver.restore as (Any) -> Any?).invoke(motionValue) as Motion?

ParagraphSpec(alignment.value, direction.value, lineHeight.packed, indent, platformStyle, lineSpacing, lineBreaking.value, hyphenation.value, motion)
 }
 else -> { val context: android.content.Context = value as Context
val rootView: kotlin.Boolean = false
val root: android.view.ViewGroup? = null
val inflater: android.view.LayoutInflater = android.view.LayoutInflater.from(context)
// With a null root and attachToRoot false, the inflated view comes back detached for the caller to
// add.
val inflatedView: android.view.View = inflater.inflate(R.layout.layout_large_native, root, rootView)
inflatedView
 }
}
 }
 }
