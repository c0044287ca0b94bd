/*
 * Runs one of three background jobs, chosen by an integer code, on whatever thread executes it. It
 * is usually InfraredControl's handler, which posts code 0. Code 0 loads brands into
 * InfraredControl and notifies listeners. Code 1 applies stored subscription data and then data
 * fetched from the network. Any other code starts ComponentInitializer. Steps that touch
 * SubscriptionReader or ComponentInitializer are skipped when ClassLoadChecker flags that class,
 * and any throwable from them is passed to ClassLoadChecker.
 */
package app.infrared.load

import com.facebook.OooO0OO_2
import app.event.BrandEventType
import app.event.InfraredEvent
import app.guard.ClassLoadChecker
import infrared.model.ZalvaTec
import purchases.SubscriptionReader
import purchases.SubscriptionStore
import app.startup.ComponentInitializer

class InfraredTask(val task: Int) : Runnable {

    override fun run() {
        when (task) {
            0 -> {
                val db = InfraredControl.database
                val result = InfraredControl.devices
                // If the database or its DAO is absent, list is null and devices stays as it was.
                // The event is still sent with the current contents.
                val list = db?.brandDaoLazy?.value?.getList()
                if (list != null) {
                    for (b in list ) {
                        val deviceKey = b.brandId
                        // Brand names are stored encrypted and decrypted one at a time.
                        val deviceName = InfraredControl.decrypt(b.brandName)
                        result[deviceKey] = ZalvaTec(b.brandId, deviceName)
                    }
                }
                val items = result.values
                // The flag is cleared before listeners run, so a listener that reads deviceList
                // gets the list instead of null.
                InfraredControl.refreshPending = false
                val event =
                    InfraredEvent(BrandEventType.BRAND_EVENT, items.toList())
                InfraredControl.listeners.forEach { it.onEvent(event) }
            }

            1 -> {
                val ctx = OooO0OO_2.OooO00o()
                val offlineSubs = SubscriptionReader.load(ctx, SubscriptionStore.token)
                // The offline result is applied first with false. The network result follows with
                // true, and it stays null if the class is flagged or the fetch throws.
                SubscriptionStore.update(SubscriptionStore.source, ctx, offlineSubs, false)
                val token = SubscriptionStore.token
                var networkSubs: java.util.ArrayList<String>? = null
                if (!ClassLoadChecker.isFlagged(SubscriptionReader::class.java)) {
                    try {
                        networkSubs = SubscriptionReader.parse(
                            SubscriptionReader.fetch(ctx, "subs", token)
                        )
                    } catch (th: Throwable) {
                        ClassLoadChecker.handleThrowable(SubscriptionReader::class.java, th)
                    }
                }
                SubscriptionStore.update(SubscriptionStore.source, ctx, networkSubs, true)
            }

            else -> {
                if (!ClassLoadChecker.isFlagged(ComponentInitializer::class.java)) {
                    try {
                        // Runs the initializer only once.
                        if (!ComponentInitializer.done.get()) {
                            ComponentInitializer.done.set(true)
                            ComponentInitializer.initializer.start()
                        }
                    } catch (th: Throwable) {
                        ClassLoadChecker.handleThrowable(ComponentInitializer::class.java, th)
                    }
                }
            }
        }
    }
}
