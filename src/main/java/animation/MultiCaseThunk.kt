/*
 * Runs one of several zero-argument actions, chosen by kind, after casting the payload to the type
 * that kind needs. Depending on kind it stops a Mapper, clears a substitution and invalidates its
 * node, or builds a shader from a DrawSource or a BrushState. Other kinds get a NativeAdViewModel
 * from MainActivity's store, run MediaBrowseActivity's back action, restore a mirroring session's
 * position, or invoke a stored function. The secondary constructor always selects kind 2.
 */
package animation

import androidx.lifecycle.ViewModelProvider
import android.graphics.Shader
import androidx.compose.foundation.text.modifiers.OooO0O0_2
import app.listing.BaseCommand
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.MediaBrowseActivity
import com.dalvevan.universal.remote.ui.MirrorActivity
import geometry.PackedSize
import graphics.DrawSource
import remote.viewmodel.NativeAdViewModel
import app.mirror2.MirrorManager
import nodes.DrawInvalidator
import nodes.NodeLookup
import shading.BrushState

class MultiCaseThunk(private val payload:Any, private val kind:Int): () -> Any? {
    override fun invoke(): Any? {
        var shader: Shader? = null
        when(kind) {
            0 -> {
                val viewModel = payload as Mapper
                viewModel.isRunning = false
                return Unit
            }
            1 -> {
                val data = payload as OooO0O0_2
                // Clearing the substitution and invalidating the node makes it redraw without it;
                // true reports the request as handled.
                data.OoooOoO = null
                NodeLookup.layoutNodeOf(data).invalidateSemantics()
                NodeLookup.layoutNodeOf(data).invalidateMeasurements()
                DrawInvalidator.invalidateDraw(data)
                return true
            }
            2 -> {
                val callback = (payload as DrawSource).createShader()
                return callback
            }
            3 -> {
                val viewModel = payload as BrushState
                val size = (viewModel.sizeState.value as PackedSize).packedValue
                // A packed size equal to this constant, or an empty size, leaves the shader null.
                if (size != 9205357640488583168L) {
                    val update = viewModel.sizeState.value as PackedSize
                    val sizeUnbox = update.packedValue
                    if (!PackedSize.isEmpty(sizeUnbox)) {
                        val currentSize = (viewModel.sizeState.value as PackedSize).packedValue
                        // The brush is asked for a shader only once the size is set and not empty.
                        shader = viewModel.brush.createShader()
                    }
                }
                return shader
            }
            4 -> {
                val selected = MainActivity.resumed
                val activity = payload as MainActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // The activity's own store, factory and extras are used, so repeated calls return
                // the same NativeAdViewModel for as long as that store lives.
                val remoteVM = ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[NativeAdViewModel::class]
                return remoteVM
            }
            5 -> {
                val context = payload as MediaBrowseActivity
                return MediaBrowseActivity.callBackPressedAction(context)
            }
            6 -> {
                val activity = payload as MirrorActivity
                // The loading indicator is shown first; if no latest session exists or its id is
                // not in the session map, nothing else changes.
                activity.setLoadingVisible(true)
                activity.viewModel
                val remoteMirroringManager = MirrorManager.getLatestSession()
                if (remoteMirroringManager != null) {
                    val sessionId = remoteMirroringManager.id
                    val activeSession = MirrorManager.sessionsById[sessionId]
                    if (activeSession != null) {
                        // The session found under its id has its position set to that same id.
                        activeSession.setPosition(sessionId)
                    }
                }
                return Unit
            }
            else -> {
                // The function runs only for its side effects; its result is dropped and Unit is
                // returned.
                val dataSeg = payload as () -> Any?
                val sealed = dataSeg.invoke()
                return Unit
            }
        }
    }

    /**
     * The Long argument is not used; this constructor always builds a kind 2 instance for the
     * DrawSource.
     */
    constructor(source: DrawSource, ignored: Long) : this(source as Any, 2)
}
