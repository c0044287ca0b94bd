/*
 * Each invoke builds a new OooO0Oo_2 from the download manager's current data source factory and a
 * fresh MediaExtractorsFactory.
 */
package app.ads4

import com.google.android.exoplayer2.source.OooO0Oo_2
import extractors.MediaExtractorsFactory
import kotlin.jvm.functions.Function0

class MediaSourceFactoryProvider(
        val downloadManager: DownloadManager
) : Function0<OooO0Oo_2> {

    override fun invoke(): OooO0Oo_2 {
        val upstreamFactory = downloadManager.dataSourceFactory()
        return OooO0Oo_2(upstreamFactory, MediaExtractorsFactory())
    }
}
