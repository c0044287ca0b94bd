/*
 * Dispatches on caseId like ActionHandler, casting target and argument per branch. Case 0 builds a
 * new text layout result from a node's layout cache and adds it to a caller's list. Case 1 posts
 * the argument to an ErrorEvent, and case 2 finishes an image rotation by queuing main-thread
 * tasks. Case 3 shows a failed purchase, case 4 runs a thunk, and any other id binds a device row
 * view to a RemoteDevice's name, brand icon and connection status.
 */
package app.remote.actions

import Oooo00O.OooOOO_2
import OooooOo.Oooo00O_2
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import animation.MultiCaseThunk
import collection.ErrorEvent
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.ui.BillingActivity
import device.RemoteDevice
import app.ads.OooO0O0_2
import app.ads.OooOO0O_2
import app.ads.OooOO0o_2
import app.ads.OoooOOo_2
import app.ads.OoooOo0_2
import app.ads.Ooooo00_2
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import app.tasks3.MiscTask
import app.tasks3.StopMirrorTask
import app.util6.MainThreadRunner
import app.util3.Filterable

class MixedActionHandler(val target: Any?, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // At most one result is added; the return value says whether one was.
                val textLayoutResults = p1 as MutableList<Any?>
                val node = target as OooOOO_2
                val layoutCache = node.o000()
                val style = Ooooo00_2.OooO0OO(node.Oooo0o0, Oooo00O_2.OooO0oo, 0L, null, 0L, 0, 0L, 16777214)
                val layoutDirection = layoutCache.OooOOOO
                var result: OoooOo0_2? = null
                // Both layoutDirection and density must be present; if either is null, no result
                // is built and false is returned.
                if (layoutDirection != null) {
                    val density = layoutCache.OooO
                    if (density != null) {
                        val text = OooO0O0_2(layoutCache.OooO00o)
                        // A layout only exists once the paragraph and its intrinsics were built
                        if (layoutCache.OooOO0 != null && layoutCache.OooOOO != null) {
                            // ANDing with the inverse of 0x1fffffffcL clears bits 2 through 32 of
                            // the cached constraints value and keeps all other bits.
                            val constraints = layoutCache.OooOOOo and 0x1fffffffcL.inv()
                            val fontFamilyResolver = layoutCache.OooO0OO
                            val input = OoooOOo_2(
                                text, style, emptyList(), layoutCache.OooO0o, layoutCache.OooO0o0,
                                layoutCache.OooO0Oo, density, layoutDirection, fontFamilyResolver, constraints
                            )
                            // Unlike ActionHandler case 0, which reuses a measured paragraph, this
                            // builds fresh intrinsics and a new paragraph object with the derived
                            // constraints and the cached line and overflow settings.
                            val intrinsics = OooOO0o_2(text, style, emptyList(), density, fontFamilyResolver)
                            val paragraph = OooOO0O_2(intrinsics, constraints, layoutCache.OooO0o, layoutCache.OooO0Oo)
                            // The size comes from layoutCache.OooOO0o rather than from the new
                            // paragraph.
                            result = OoooOo0_2(input, paragraph, layoutCache.OooOO0o)
                        }
                    }
                }
                if (result != null) {
                    textLayoutResults.add(result)
                }
                return result != null
            }
            1 -> {
                return with(target as ErrorEvent) {
                    // Filter mode 4 is set only on Filterable arguments; any other argument,
                    // including null, is posted unchanged.
                    if (p1 is Filterable) {
                        p1.setFilterMode(4)
                    }
                    this.post(p1)
                    Unit
                }
            }
            2 -> {
                // A null or empty path is treated as failure, which queues MiscTask instead of
                // publishing an item.
                val transcodedPath = p1 as String?
                val pair = target as Pair<*, *>
                if (transcodedPath != null && transcodedPath.length != 0) {
                    val rotation = (pair.first as Number).toInt()
                    val mediaItem = pair.second as ImageItem
                    // For example, mediaId 42 with rotation 90 gives the key "42_rotation_90", so
                    // each rotation of an item gets its own key.
                    val newKey = "${mediaItem.mediaId}_rotation_$rotation"
                    val constPathUri = Uri.EMPTY
                    // A quarter turn swaps width and height
                    val sideways = rotation == 90 || rotation == 270
                    // The new item is always labelled image/jpeg and has an empty Uri, so it is
                    // reached through transcodedPath rather than the source's location.
                    val image: LocalMediaItem = ImageItem(
                        mediaItem.mediaId,
                        mediaItem.title,
                        "image/jpeg",
                        mediaItem.localKind,
                        mediaItem.album,
                        if (sideways) mediaItem.height else mediaItem.width,
                        if (sideways) mediaItem.width else mediaItem.height,
                        constPathUri,
                        transcodedPath,
                        0,
                        mediaItem.bucketId,
                        mediaItem.dateModified
                    )
                    // transcodedPath is set again on the built item, and flag is set to true.
                    image.transcodedPath = transcodedPath
                    image.flag = true
                    MainThreadRunner.runOnMainThread(com.applovin.impl.mediation.OooOO0o_2(newKey, image, mediaItem, 5))
                } else {
                    MainThreadRunner.runOnMainThread(MiscTask(1))
                }
                // Queued on both the success and the failure path, after that path's own task has
                // been posted.
                MainThreadRunner.runOnMainThread(StopMirrorTask(2))
                return Unit
            }
            3 -> {
                return with(target as BillingActivity) {
                    // Only a false result shows the failure; true does nothing in this branch.
                    if (p1 as Boolean == false) {
                        showPurchaseFailed(false)
                    }
                    Unit
                }
            }
            4 -> {
                return with(target as MultiCaseThunk) {
                    // The thunk runs for both true and false; a non-Boolean argument throws
                    // ClassCastException.
                    p1 as Boolean
                    this.invoke()
                    Unit
                }
            }
            else -> {
                // p1 is a row view that must contain these three child views.
                val title: TextView = (p1 as View).findViewById(R.id.device_name)
                val icon: ImageView = p1.findViewById(R.id.device_brand)
                val loading: ImageView = p1.findViewById(R.id.device_connect_status)
                // The running animator is stored as a tag on the status view itself, so a later
                // bind of the same view finds it to reuse or cancel.
                val animObj: Any? = loading.getTag(R.id.device_connect_status)
                val anim: ObjectAnimator? = animObj as? ObjectAnimator
                val device = target as RemoteDevice
                // Several brand ordinals share an icon (1, 7 and 13; 3 and 8), and any unlisted
                // ordinal yields 0, meaning no icon.
                val fallbackRes = when (device.brand.ordinal) {
                    0 -> {
                        R.drawable.icon_brand_roku
                    }

                    1, 7, 13 -> {
                        R.drawable.icon_brand_samsung
                    }

                    2 -> {
                        R.drawable.icon_brand_firetv
                    }

                    3, 8 -> {
                        R.drawable.icon_brand_lg
                    }

                    6 -> {
                        R.drawable.icon_brand_apple
                    }

                    9 -> {
                        R.drawable.icon_brand_vizio
                    }

                    10 -> {
                        R.drawable.icon_brand_sony
                    }

                    11 -> {
                        R.drawable.icon_brand_google
                    }

                    14 -> {
                        R.drawable.icon_brand_hisense
                    }

                    else -> 0
                }
                val state = device.status.ordinal
                // Status ordinals 0 and 1 show a spinning, unselected indicator; 2 shows a still,
                // selected one; any other status hides it.
                if ((state == 0) || (state == 1)) {
                    loading.setVisibility(View.VISIBLE)
                    loading.setSelected(false)
                    // A new animator is created only when none is stored, so binding the same view
                    // again while connecting does not stack rotations.
                    if (anim == null) {
                        ObjectAnimator.ofFloat(loading, "rotation", 0.0f, 360.0f).also {
                            it.setRepeatCount(ValueAnimator.INFINITE)
                            // One full turn every 1000 ms at constant speed, repeating until
                            // cancelled.
                            it.setDuration(1000L)
                            it.setInterpolator(LinearInterpolator())
                            it.start()
                            loading.setTag(R.id.device_connect_status, it)
                        }
                    }
                } else if (state == 2) {
                    // Cancelling, clearing the tag and resetting the rotation keeps the indicator
                    // from staying at a mid-turn angle and lets the next connecting bind start a
                    // new animator.
                    anim?.cancel()
                    loading.setTag(R.id.device_connect_status, null)
                    loading.setRotation(0.0f)
                    loading.setVisibility(View.VISIBLE)
                    loading.isSelected = true
                } else {
                    anim?.cancel()
                    loading.setTag(R.id.device_connect_status, null)
                    loading.setRotation(0.0f)
                    loading.visibility = View.GONE
                }
                title.text = device.name
                // When the brand has no icon, the icon view keeps whatever image it already
                // showed.
                if (fallbackRes > 0) {
                    icon.setImageResource(fallbackRes)
                }
                return Unit
            }
        }
    }
}
