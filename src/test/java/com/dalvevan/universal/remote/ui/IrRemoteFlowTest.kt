package com.dalvevan.universal.remote.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ResponseBottomDialog
import app.zalvatec.RecordingIrEmitter
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.dalvevan.universal.remote.R
import com.dalvevan.universal.remote.customView.TitleView
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The IR path from the app's start on a phone with an emitter, over the shipped IR code database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [RecordingIrEmitter::class])
class IrRemoteFlowTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the IR thread finish its queued loads, then the main looper take their events. */
    private fun settle() {
        repeat(3) {
            val done = java.util.concurrent.CountDownLatch(1)
            app.infrared.load.InfraredControl.handler.post { done.countDown() }
            done.await(10, java.util.concurrent.TimeUnit.SECONDS)
            idle(200)
        }
    }

    /** The screen of that class among those started since the last call, created as Android would. */
    private fun <T : Activity> opened(screen: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val next = app.nextStartedActivity ?: throw AssertionError(screen.simpleName + " was not opened")
            if (next.component?.className == screen.name) {
                return Robolectric.buildActivity(screen, next).setup().get().also { idle(500) }
            }
        }
    }

    private fun shown(view: View): View {
        assertTrue("view ${view.id} is shown", view.isShown && view.width > 0 && view.height > 0)
        return view
    }

    private fun click(activity: Activity, id: Int) {
        shown(activity.findViewById(id)).performClick()
        idle(500)
    }

    private fun touch(activity: Activity, id: Int) {
        val view = shown(activity.findViewById(id))
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(500)
    }

    /** The NEC code that build/make_ir_db.py gives a key: address, its complement, command, its complement. */
    private fun nec(address: Int, command: Int): IntArray {
        val bytes = listOf(address, address xor 0xFF, command, command xor 0xFF)
        val bits = bytes.flatMap { b -> (0 until 8).map { (b shr it) and 1 } }
        return intArrayOf(9000, 4500) + bits.flatMap { listOf(560, if (it == 1) 1690 else 560) } + 560
    }

    private fun lastSent() = RecordingIrEmitter.sent.last()

    @Test
    fun aBrandIsChosenItsCodeSetsTriedAndTheConfirmedOneSendsTheRemotesKeys() {
        ShadowChoreographer.setPaused(true)
        // The splash opens the IR home; My Remote's add button opens the mode choice.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(5000)
        click(opened(RemoteCenterActivity::class.java), R.id.my_remote_add_remote_btn)
        // No banner fills here: the banner's load listener stops at the config's retry limit (none set) and hides its slot.
        val mode = opened(SelectRemoteModeActivity::class.java)
        assertFalse(mode.findViewById<View>(R.id.select_mode_banner_wrapper).isShown)
        click(mode, R.id.select_mode_ir)

        // The emitter check: after its 2 s progress, the phone is found to send IR, and its button counts down.
        val check = opened(InfraredTestActivity::class.java)
        val action = check.findViewById<TextView>(R.id.ir_test_action)
        repeat(50) { if (!action.isShown) idle(100) }
        assertEquals(check.getString(R.string.string_nice_it_works_on_your_phone),
            (shown(check.findViewById(R.id.ir_test_info)) as TextView).text.toString())
        shown(action)
        assertEquals(check.getString(R.string.string_choose_tv_brand_count, 3), action.text.toString())
        // Tapped during the count: the tap is logged and opens the brand list, and the count no longer opens a second.
        action.performClick()
        idle(5000)
        assertTrue(Firebase.analytics.events.any { it.first == "ir_test_click_check_ir_next" })
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertEquals(listOf(SelectZalvaTecActivity::class.java.name), started.map { it.component?.className })

        // The brand list shows the database's brands.
        val brands = Robolectric.buildActivity(SelectZalvaTecActivity::class.java, started[0]).setup().get().also { idle(500) }
        settle()
        val list = shown(brands.findViewById(R.id.rv_brands)) as RecyclerView
        // Below the popular brands, the user scrolls to the A-Z list.
        list.scrollBy(0, list.getChildAt(0).height)
        idle(500)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.brand_name) != null }
        assertEquals(listOf("Hisense", "LG", "Panasonic"), rows.take(3).map { it.findViewById<TextView>(R.id.brand_name).text.toString() })
        // LG, its two code sets.
        shown(rows[1]).performClick()
        idle(500)
        settle()
        click(opened(IRPrepareActivity::class.java), R.id.btn_ready)

        val test = opened(InfraredRemoteTestActivity::class.java)
        settle()
        click(test, R.id.ir_test_power)
        assertEquals(38000, lastSent().first)
        assertArrayEquals(nec(0x04, 0), lastSent().second)
        // No response: the second set is tried; its power works and is saved.
        val sheet = (test as FragmentActivity).supportFragmentManager.findFragmentByTag("IR-Check-Response-dialog") as ResponseBottomDialog
        shown(sheet.requireView().findViewById(R.id.response_failed)).performClick()
        idle(500)
        click(test, R.id.ir_test_power)
        assertArrayEquals(nec(0x6E, 0), lastSent().second)
        shown(sheet.requireView().findViewById(R.id.response_ok_save)).performClick()
        idle(500)

        val save = opened(SaveRemoteActivity::class.java)
        // The code-set screen's back arrow lies in its title bar, and a tap at its centre closes the screen.
        val title = test.findViewById<TitleView>(R.id.title_view)
        assertTrue(inWindow(title).contains(inWindow(title.leftImg)) && title.leftImg.drawable != null)
        assertFalse(test.isFinishing)
        tap(title.leftImg)
        idle(500)
        assertTrue(test.isFinishing)
        val name = save.findViewById<TextView>(R.id.input_name).text.toString().also { assertTrue(it.isNotEmpty()) }
        click(save, R.id.save_remote)

        // The IR remote sends power, volume and a number with the confirmed set's carrier and pattern.
        val remote = opened(IRRemoteActivity::class.java)
        settle()
        click(remote, R.id.remote_power)
        assertEquals(38000, lastSent().first)
        assertArrayEquals(nec(0x6E, 0), lastSent().second)
        touch(remote, R.id.remote_volume_up)
        assertArrayEquals(nec(0x6E, 1), lastSent().second)
        click(remote, R.id.remote_switchover_number)
        click(remote, R.id.remote_num_5)
        assertArrayEquals(nec(0x6E, 34), lastSent().second)

        // At the next start, the IR home's My Remote lists the saved remote under its name.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(5000)
        val myRemote = opened(RemoteCenterActivity::class.java).findViewById<RecyclerView>(R.id.rv_my_remote)
        fun names() = (0 until myRemote.childCount).mapNotNull { myRemote.getChildAt(it).findViewById<TextView>(R.id.my_remote_item_name) }
        repeat(20) { if (names().none { it.text.toString() == name }) { settle(); idle(500) } }
        shown(names().first { it.text.toString() == name })
        // Beside it, the add tile shows its word.
        val add = (0 until myRemote.childCount).map { myRemote.getChildAt(it) }.first { it.findViewById<View>(R.id.my_remote_add_remote_content) != null }
        val addName = add.findViewById<TextView>(R.id.my_remote_item_name)
        inWindow(addName)
        assertEquals(addName.context.getString(R.string.string_add_remote), addName.text.toString())
    }
}
