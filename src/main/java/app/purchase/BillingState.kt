package app.purchase

import remote.market.iap.IAPManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The restore-purchases flow: a restore click refreshes the purchases from Play, tells the
 * listeners START, and RestoreTimer ends it with STOP and the VIP status found.
 */
object BillingState {
    enum class BillingStateEvent {
        START,
        STOP
    }

    interface StateListener {
        fun onStateChanged(event: BillingStateEvent)
    }

    val listeners = CopyOnWriteArrayList<StateListener>()

    /**
     * True from a restore click until RestoreTimer finishes.
     */
    var restoring = false

    /**
     * The screen the last restore was started from, logged with its result.
     */
    var restoreSource = ""

    /**
     * Whether the last restore found an active purchase.
     */
    var vipStatus = false
        private set

    fun addListener(listener: StateListener) {
        listeners.addIfAbsent(listener)
    }

    fun dispatch(event: BillingStateEvent) {
        listeners.forEach { it.onStateChanged(event) }
    }

    fun setVip(vip: Boolean) {
        vipStatus = vip
    }

    /**
     * A restore click from the screen named by source. Call on the main thread.
     */
    fun onPurchaseClick(source: String) {
        restoring = true
        restoreSource = source
        dispatch(BillingStateEvent.START)
        IAPManager.refreshStatus()
        RestoreTimer().start()
    }
}
