/*
 * Runs one of two deferred actions chosen by kind. Kind 0 builds a ViewBounds from the component
 * holder's settings, asset loader, clock, timers and player style, plus the ad params. Any other
 * kind compares a scroll observation's current x and y range values with the last ones it saw.
 * When either has moved, it refreshes screen bounds, triggers a redraw and re-registers the
 * observed node's ranges with the manager. It then records the new values for the next call.
 */
package app.ads4

import kotlin.jvm.functions.Function0
import scroll.ScrollObservation
import semantics.NodeEntry
import androidx.compose.ui.platform.OooO0OO_2

class LayoutBoundsUpdater(private val kind: Int, private val first: Any, private val second: Any) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The player factory value is cast to ViewStyle, so a value of another type throws
                // ClassCastException before any ViewBounds exists.
                ViewBounds(
                    (first as AdComponentHolder).settings,
                    first.assetLoader,
                    first.clock,
                    first.timers,
                    first.playerFactory.value as ViewStyle,
                    (second as AdHolder).getParams()
                )
            }
            else -> {
                val viewState = first as ScrollObservation
                val tx = viewState.xRange
                val ty = viewState.yRange
                val prevX = viewState.lastX
                val prevY = viewState.lastY

                // A delta is computed only when both the range and a previous value exist. On the
                // first call lastX is null, so deltaX is 0 and only the baseline is stored below.
                // Example: lastX 10 with the range now at 25 gives deltaX 15.
                val deltaX = if (tx != null && prevX != null) {
                    (tx.value.invoke() as Number).toFloat() - prevX
                } else {
                    0f
                }

                val deltaY = if (ty != null && prevY != null) {
                    (ty.value.invoke() as Number).toFloat() - prevY
                } else {
                    0f
                }

                // The work runs only if either axis moved. A zero change on both axes skips the
                // bounds refresh, the redraw and the map updates.
                if (deltaX != 0f || deltaY != 0f) {

                    val handleA = viewState.nodeId

                    val manager = second as OooO0OO_2

                    val keyA = manager.OooOoOO(handleA)

                    // Refresh the on-screen bounds of both tracked nodes, then redraw
                    (manager.OooOo00()
                        .get(manager.OooOOO) as NodeEntry?)?.let { contentA ->

                        try {
                            // An IllegalStateException while setting bounds is caught, so the
                            // second node and the invalidate call still run.
                            manager.OooOOOo_3?.let { handlerA ->
                                handlerA.info.setBoundsInScreen(manager.OooOO0O(contentA))
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    (manager.OooOo00().get(manager.OooOOOO) as NodeEntry?)?.let { contentB ->
                        try {
                            manager.OooOOo0?.let { handlerB ->
                                handlerB.info.setBoundsInScreen(manager.OooOO0O(contentB))
                            }

                        } catch (e: IllegalStateException) {
                        }

                    }

                    manager.OooO0Oo.invalidate()



                    (manager.OooOo00().get(keyA) as NodeEntry?)?.node?.layoutNode?.let { content ->

                        if (tx != null) {
                            // Ranges are stored under keyA only when they are non-null, and only
                            // when the entry for keyA has a layout node.
                            manager.OooOOoo_3.put(keyA, tx)
                        }

                        if (ty != null) {
                            manager.OooOo00_3.put(keyA, ty)
                        }

                        manager.OooOo0o(content)

                    }

                }

                // The last values are recorded whether or not anything moved, so the next call
                // measures change from this point.
                if (tx != null) {
                    viewState.lastX = tx.value.invoke() as Float?
                }

                if (ty != null) {
                    viewState.lastY = ty.value.invoke() as Float?
                }
                Unit
            }
        }
    }

}
