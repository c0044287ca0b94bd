package app.connect

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.task.UniversalDeviceControl
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.databinding.ActivityMainBinding
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentChannel
import com.dalvevan.universal.remote.ui.MainActivity
import com.dalvevan.universal.remote.ui.RemoteFragment
import com.dalvevan.universal.remote.ui.SplashActivity
import device.ConnectionState
import java.net.InetAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.AndroidTv
import tv.StandInTv
import tv.TvStandIns

/**
 * The steps a user takes with a Wi-Fi TV, from the app's start: Wi-Fi comes up, the splash opens the connect screen,
 * the TV is tapped once listed, and the Remote tab's keys are pressed. Each test class runs in its own process with
 * its own stand-in TV.
 */
abstract class WifiTvFlow {
    companion object {
        /** Starts the TVs and points the app's SSDP search at their responder; before the app starts. */
        fun startTv(vararg tvs: StandInTv) {
            val ssdp = TvStandIns.start(0, tvs.toList())
            SSDPDiscoveryProvider.searchAddress = "127.0.0.1"
            SSDPDiscoveryProvider.searchPort = ssdp.port()
        }
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the app and waits (in real time: the TV answers on its own threads) until done holds. */
    fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        for (i in 0 until 300) {
            idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what: ${state()}")
    }

    /** A TV's mDNS announcement and its resolved address, as the network hands them to NsdManager (its shadow). */
    fun announce(type: String, name: String, tv: StandInTv, port: Int) {
        val nsd = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager::class.java))
        waitFor("the $type search") { nsd.getDiscoveryListeners(type).orEmpty().isNotEmpty() }
        val found = NsdServiceInfo().apply { serviceName = name; serviceType = type }
        nsd.getDiscoveryListeners(type)!!.first().onServiceFound(found)
        waitFor("resolve") { nsd.getResolveListeners(found).orEmpty().isNotEmpty() }
        nsd.getResolveListeners(found)!!.first().onServiceResolved(NsdServiceInfo().apply {
            serviceName = name; serviceType = type; host = InetAddress.getByName(tv.address()); this.port = port
        })
    }

    /** The phone is on Wi-Fi, as the app's network watch hears it. */
    fun wifiUp() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
    }

    /** Wi-Fi comes up, the splash opens the connect screen, and the TV named name is tapped there once it is listed. */
    fun connectFromTheStart(name: String): ConnectActivity {
        ShadowChoreographer.setPaused(true)
        wifiUp()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10000)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next?.component?.className)
        return tapListed(Robolectric.buildActivity(ConnectActivity::class.java, next).setup().get(), name)
    }

    /** The TV named name is tapped on the connect screen once it is listed there (its row laid out since the list last
     * changed: a tap before that is dropped). */
    fun tapListed(connect: ConnectActivity, name: String): ConnectActivity {
        val list = connect.findViewById<RecyclerView>(R.id.rv_devices)
        var item: View? = null
        val state = { "devices " + UniversalDeviceControl.getAllDevices().map { it.name + " " + it.status } + " list " + list.isShown +
            " " + list.width + "x" + list.height + " items " + list.adapter?.itemCount + " children " + list.childCount }
        waitFor("$name listed", state) {
            item = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.device_name)?.text == name && list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
            item != null
        }
        assertTrue(item!!.isShown && item!!.height > 0)
        item!!.performClick()
        return connect
    }

    /** The connect screen's PIN dialog opens: the PIN that the TV shows is typed into its field and its OK tapped. */
    fun typePin(connect: ConnectActivity, pin: () -> String?) {
        fun view(id: Int) = shownIn(connect.pairDialog?.takeIf { it.isShowingDialog() }?.dialog, id)
        waitFor("the PIN dialog's field and button shown with a size", { "dialog ${connect.pairDialog?.isShowingDialog()} PIN ${pin()}" }) {
            view(R.id.universal_dialog_input) != null && view(R.id.universal_dialog_btn_positive) != null && pin() != null
        }
        (view(R.id.universal_dialog_input) as EditText).setText(pin())
        view(R.id.universal_dialog_btn_positive)!!.performClick()
    }

    /** A Google TV announced over mDNS is tapped on the connect screen from the app's start and paired with its code. */
    fun pairGoogleTv(tv: AndroidTv): ConnectActivity {
        TvStandIns.start(0, listOf(tv))
        announce("_androidtvremote2._tcp.", "Google TV", tv, AndroidTv.REMOTE_PORT)
        val connect = connectFromTheStart("Google TV")
        typePin(connect) { tv.pin }
        waitConnected("Google TV", listOf())
        return connect
    }

    /** The view id of a dialog, if it is shown and laid out with a size. */
    fun shownIn(dialog: android.app.Dialog?, id: Int): View? =
        dialog?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 && it.height > 0 }

    fun waitConnected(name: String, log: List<String>) = waitFor("$name connected", { log }) {
        UniversalDeviceControl.getAllDevices().any { it.name == name && it.status == ConnectionState.CONNECTED }
    }

    /** The main screen that the connect screen opens once the TV has connected. */
    fun mainFrom(connect: ConnectActivity): MainActivity {
        var next: Intent? = null
        waitFor("the connect screen to open the main screen") { next = shadowOf(connect).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** The main screen as the connect screen opens it, on its Remote tab. */
    fun remoteTab(connect: ConnectActivity): RemoteFragment {
        val main = mainFrom(connect)
        val remote = main.fragments.filterIsInstance<RemoteFragment>().first()
        val pager = (main.binding as ActivityMainBinding).vpFragments
        waitFor("the Remote tab", { "finishing ${main.isFinishing} pager ${pager.isShown} ${pager.width}x${pager.height} " +
            main.supportFragmentManager.fragments }) { remote.isResumed && remote.view != null }
        return remote
    }

    fun shown(fragment: RemoteFragment, id: Int): View {
        val view = fragment.requireView().findViewById<View>(id)
        assertTrue("view ${fragment.resources.getResourceEntryName(id)} shown with a size", view.isShown && view.width > 0 && view.height > 0)
        return view
    }

    fun shown(fragment: RemoteFragment, name: String): View =
        shown(fragment, fragment.resources.getIdentifier(name, "id", fragment.requireContext().packageName))

    /** The Channel tab of the main screen lists the TV's apps; the one named app is tapped once its row is laid out since
     * the list last changed. */
    fun tapOnChannelTab(remote: RemoteFragment, app: String) {
        val main = remote.requireActivity() as MainActivity
        idle(1000) // the connect broadcast takes the main screen back to its Remote tab 500 ms after it is sent
        (main.binding as ActivityMainBinding).tabBottom.tabs[1].performClick()
        idle(1000)
        val channels = main.fragments.filterIsInstance<FragmentChannel>().first()
        waitFor("the Channel tab", { main.supportFragmentManager.fragments }) { channels.isResumed && channels.binding != null }
        val list = channels.binding!!.rvChannels
        val names = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.channel_name)?.text }.toString() }
        var row: View? = null
        waitFor("$app on the Channel tab", names) {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.channel_name)?.text == app && list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
            row != null
        }
        assertTrue(row!!.isShown && row!!.height > 0)
        row!!.performClick()
    }

    /** The up key of the d-pad: a touch in the top quarter of its ring, let go there. */
    fun pressUp(fragment: RemoteFragment) {
        val pad = shown(fragment, R.id.remote_dpad_bg)
        val x = pad.width / 2f
        val y = pad.height / 2f - pad.height * 219f / 720f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    /** A d-pad key, the number 5, volume up (the panel's volUp key) and the text "hi" from the Remote tab, each pressed once
     * the TV's log shows the one before (its entry of wanted, at the start or end of a line), as a user presses them. */
    fun sendKeysAndText(fragment: RemoteFragment, panel: String, volUp: String, log: List<String>, wanted: List<String>) {
        val steps = listOf({ pressUp(fragment) }, {
            shown(fragment, R.id.remote_switchover_number).performClick()
            idle()
            shown(fragment, R.id.remote_num_5).performClick()
        }, { shown(fragment, "remote_${panel}_$volUp").performClick() }, {
            shown(fragment, "remote_${panel}_keyboard").performClick()
            fun view(id: Int) = shownIn(fragment.remoteManager?.dialog, id)
            waitFor("the text dialog's field and button shown with a size") {
                view(R.id.universal_dialog_input) != null && view(R.id.universal_dialog_btn_positive) != null
            }
            (view(R.id.universal_dialog_input) as EditText).setText("hi")
            view(R.id.universal_dialog_btn_positive)!!.performClick()
        })
        steps.zip(wanted).forEach { (step, w) ->
            step()
            waitFor("$w at the TV", { log }) { log.any { it.startsWith(w) || it.endsWith(w) } }
        }
    }
}
