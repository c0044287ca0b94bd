/*
 * Bundles the playback factories and the application context; DependencyContainer must be ready
 * before construction, since the download manager is read during initialization.
 */
package app.ads4

import android.content.Context
import com.google.android.exoplayer2.source.OooO0Oo_2
import kotlin.jvm.functions.Function0
import loadcontrol.BufferLoadControl

class MediaComponents(context: Context) {

    val mediaSourceFactory: Function0<OooO0Oo_2> =
            MediaSourceFactoryProvider(DependencyContainer.Holder.instance.components().downloadManager())

    val loadControlFactory: Function0<BufferLoadControl> = LoadControlFactory

    val appContext: Context = context.applicationContext
}
