/*
 * Runs one deferred action on a single target object, with the action chosen by the integer code
 * given at construction, so one Runnable class can be posted for every case. The target is held as
 * Any? and is cast inside run to the type that code expects. A code paired with the wrong target
 * therefore fails with ClassCastException only when the task runs, not when it is built. Codes 0
 * through 22 each have their own branch, and every other code falls through to the video player
 * view case.
 */
package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.media3.exoplayer.dash.DashMediaSource
import app.channel.ChannelInfo
import device.DeviceEvent as RemoteCommand
import device.RemoteDevice
import com.applovin.impl.adview.a
import com.applovin.impl.c1
import com.applovin.impl.e2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.f
import com.applovin.impl.sdk.k
import com.applovin.impl.sdk.l
import com.applovin.impl.y3
import com.dalvevan.universal.remote.channel.ChannelCacheControl
import com.dalvevan.universal.remote.customView.LoadingAnimationWrapper
import com.dalvevan.universal.remote.customView.MiniPlayerView
import com.inmobi.media.J4
import com.inmobi.media.M1
import com.inmobi.media.Y3
import com.inmobi.media.j5
import com.inmobi.media.m6
import com.smaato.sdk.adapters.admob.banner.SMAAdMobSmaatoBannerAdapter
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import app.device.task.UniversalDeviceControl

/**
 * type is the target object and hit selects the branch in run. Both are fixed at construction and
 * exposed as Java fields.
 */
class BackgroundTask(@JvmField val type: Any?, @JvmField val hit: Int): Runnable {
    override fun run() {
        when (hit) {
            0 -> {
                val obs = type as TaskCallback
                obs.setEnabled(false)
            }
            1 -> {
                a.OooO0O0(type as WebView)
            }
            2 -> {
                c1.OooO00o(type as Context)
            }
            3 -> {
                val dataHostAI = type as k
                e2.OooO00o(dataHostAI)
            }
            4 -> {
                MaxFullscreenAdImpl.b.OooO0Oo(type as MaxFullscreenAdImpl.b)
            }
            5 -> {
                val HT = type as SharedPreferences.Editor
                // commit writes the edits synchronously on whichever thread runs this task. It
                // returns a success flag that this branch does not read.
                HT.commit()
            }
            6 -> {
                f.OooO00o(type as f)
            }
            7 -> {
                l.OooO0O0(type as l)
            }

            8 -> {
                y3.OooO0oo(type as y3)
            }
            9 -> {
                val mgr = type as com.facebook.internal.OooOO0O_2.OooO00o_2
                mgr.onCompleted()
            }

            10 -> {
                SMAAdMobSmaatoBannerAdapter.OooO00o(type as SMAAdMobSmaatoBannerAdapter)
            }

            11 -> {
                val fancyBitField = type as GoogleAdvertisingClientInfo
                fancyBitField.fetchGAIDandTrackingEnabled()
            }

            12 -> {
                com.vungle.ads.internal.executor.OooO0oO_2.OooO0OO(type as com.vungle.ads.internal.executor.OooO0oO_2)
            }

            13 -> {
                val vr = type as DashMediaSource
                vr.OooOoO0(false)
            }

            14 -> {
                val MCL = type as androidx.media3.session.OooOO0O_2
                // Code 14 calls OooOo00 only when the nested lookup returns null. A non-null
                // result makes this branch do nothing.
                if(MCL.OooO0oO.OooO00o.OooO0o0.OooO00o() == null){
                        MCL.OooOo00()
                }
            }

            15 -> {
                val instance = LoadingAnimationWrapper.INITIAL_STATE
                val view = type as LoadingAnimationWrapper
                view.stopAnimation()

            }
            16 -> {
                val state = MiniPlayerView.INITIAL_STATE
                val view = type as MiniPlayerView
                view.setVisibleAnimated(true)

            }
            17 -> {
                val metadata = type as ChannelInfo
                val database = ChannelCacheControl.database
                // Code 17 writes the channel's collect flag and time through the lazily created
                // DAO. collectTime is stored as its string form, and a null deviceId throws
                // NullPointerException before anything is written.
                val dao = database.channelDaoLazy.value as ChannelCacheControl.ChannelDao
                dao.updateCollectState(metadata.isCollect, metadata.collectTime.toString(), metadata.deviceId!!, metadata.channelId)
            }

            18 -> {
                val listeners = UniversalDeviceControl.listeners
                val command = RemoteCommand.CommandType.KEY_EVENT
                UniversalDeviceControl.sendRemoteAction(type as RemoteDevice, command, 3)

            }

            19 -> {
                J4.a(type as J4)
            }
            20 -> {
                M1.f(type as M1)
            }
            21 -> {
                j5.a(type as Y3)
            }
            22 -> {
                m6.e(type as m6)
            }


            else -> {
                // Any code outside 0 to 22, including negative ones, lands here, so the target
                // must then be a VideoPlayerView.
                VideoPlayerView.OooOO0(type as VideoPlayerView)
            }

        }
    }

}
