/*
 * Runs one of several single-argument callbacks, chosen by kind, with casts on the payload and the
 * argument that fix each kind's types. Kind 0 reads an action state's current value and velocity
 * and passes both to a two-argument callback. Kind 1 puts new text on the payload's substitution,
 * or creates a substitution with a fresh TextLayoutCache, and then invalidates the node. Kind 2
 * reports a boolean volume capability for the device named by the payload string. Any other kind
 * clears a descriptor builder's annotations.
 */
package animation

import device.DeviceEvent2
import androidx.compose.foundation.text.modifiers.OooO0O0_2
import callbacks.BiCallback
import app.firetv.remote.RemoteCommands
import descriptors.DescriptorBuilder
import events.DeviceProperty
import kotlin.Function1 as ResultCallback2
import layout.TextLayoutCache
import nodes.DrawInvalidator
import nodes.NodeLookup
import app.compose.runtime.MutableStateRef
import serialization.BaseSerializer
import text.StyledText

internal class MultiCaseFunction(
    private val payload: Any,
    private val kind: Int
) : ResultCallback2<Any, Any> {
    override fun invoke(p1: Any): Any {
        when(kind) {
            0 -> {
                // The value is read through the state's MutableStateRef, and the velocity vector
                // goes through the default converter before both reach the callback.
                val element =
                    ((p1 as ActionState).valueState as MutableStateRef).value

                val vector = p1.velocityVector
                val converted = Converters.defaultConverter.fromVector.invoke(vector)

                val onSlotCallback = payload as BiCallback
                onSlotCallback.invoke(element, converted)
                return Unit
            }
            1 -> {
                val offset = p1 as StyledText
                val pointerInputData = payload as OooO0O0_2
                val selectableChipNode = pointerInputData.OoooOoO
                if (selectableChipNode != null) {
                    // Text equal to the current one leaves the cached layout untouched, but the
                    // node is still invalidated below.
                    if (offset != selectableChipNode.OooO0O0) {
                        selectableChipNode.OooO0O0 = offset
                        val drawLambda = selectableChipNode.OooO0Oo
                        if (drawLambda != null) {
                            val style = pointerInputData.Oooo0o0
                            val fontResolver = pointerInputData.Oooo0o
                            val overflow = pointerInputData.Oooo0oo
                            val softWrap = pointerInputData.Oooo
                            val maxLines = pointerInputData.OoooO00
                            val minLines = pointerInputData.OoooO0
                            drawLambda.text = offset
                            // Layout compatibility is checked against the old style before that
                            // style is overwritten.
                            val sameLayout = style.sameLayoutAs(drawLambda.style)
                            drawLambda.style = style
                            if (!sameLayout) {
                                // style change affects layout: drop cached results
                                drawLambda.layoutStamp = drawLambda.layoutStamp shl 2
                                drawLambda.cachedMeasure = null
                                drawLambda.cachedLayout = null
                            }
                            drawLambda.fontResolver = fontResolver
                            drawLambda.overflow = overflow
                            drawLambda.softWrap = softWrap
                            drawLambda.maxLines = maxLines
                            drawLambda.minLines = minLines
                            drawLambda.placeholders = emptyList()
                            // The stamp is always shifted again with bit 1 set and both caches are
                            // cleared, so new text forces a remeasure even when the style kept its
                            // layout; a stamp of 1 becomes 4 after a style change, then (4 shl 2)
                            // or 2 = 18.
                            drawLambda.layoutStamp = (drawLambda.layoutStamp shl 2) or 2L
                            drawLambda.cachedMeasure = null
                            drawLambda.cachedLayout = null
                        }
                    }
                } else {
                    // With no substitution yet, one is created from the node's current text and
                    // the new text, with a layout cache built from the node's style settings and
                    // no placeholders.
                    val newSubstitution = OooO0O0_2.OooO00o_2(pointerInputData.Oooo0OO, offset)
                    val layoutCache = TextLayoutCache(
                        offset,
                        pointerInputData.Oooo0o0,
                        pointerInputData.Oooo0o,
                        pointerInputData.Oooo0oo,
                        pointerInputData.Oooo,
                        pointerInputData.OoooO00,
                        pointerInputData.OoooO0,
                        emptyList()
                    )
                    // The cache gets its density before it is attached, so its first layout uses
                    // the node's density.
                    layoutCache.setDensity(pointerInputData.o000O000().density)
                    newSubstitution.OooO0Oo = layoutCache
                    pointerInputData.OoooOoO = newSubstitution
                }
                NodeLookup.layoutNodeOf(pointerInputData).invalidateSemantics()
                NodeLookup.layoutNodeOf(pointerInputData).invalidateMeasurements()
                DrawInvalidator.invalidateDraw(pointerInputData)
                // Both paths count as handled, so the result is always true.
                return true
            }
            2 -> {
                val it = p1 as Boolean
                val thread = RemoteCommands.remoteThread
                // The boolean is sent as the VOLUME_CAPABILITY value of a custom device event for
                // the target named by the payload.
                RemoteCommands.notifyStatus(payload as String, DeviceEvent2.DeviceEventType.DEVICE_CUSTOM_EVENT, DeviceProperty.Key.VOLUME_CAPABILITY, it)
                return Unit
            }
            else -> {
                val builder = p1 as DescriptorBuilder
                payload as BaseSerializer
                // Only the annotations list is reset; all other builder fields keep their values.
                builder.annotations = emptyList()
                return Unit
            }
        }
    }
}
