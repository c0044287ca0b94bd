/*
 * Receives a PixelCopy completion and passes the result code, together with the stored callback
 * and sink, to Qa.a.
 */
package app.listeners

import android.view.PixelCopy
import com.inmobi.media.Qa
import kotlin.jvm.internal.OooOo_2

// このクラスは、特定のウィンドウからビットマップへのピクセルデータのコピーが完了した時に通知を受け取るための「聞き手」です。
class PixelCopyListener(val callback: OooOo_2?, val sink: Qa?) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // コピーの結果を、保持しているオブジェクトと一緒に Qa の処理へ渡します。
        Qa.a(callback, sink, copyResult)
    }
}
