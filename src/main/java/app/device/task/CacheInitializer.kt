/*
 * Builds a value chosen by kind. Kind 0 returns the DAO of a DeviceCacheDatabase. Kind 1 obtains a
 * BillingViewModel for a BillingActivity. Any other kind builds a result from a StoreOwner and its
 * extras. The other argument must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.device.task

import billing.BillingViewModel
import com.dalvevan.universal.remote.device.DeviceCacheControl
import com.dalvevan.universal.remote.ui.BillingActivity
import extras.ModelExtra
import factories.StoreOwner
import outline.ProviderBuilder
import ownerdefaults.OwnerDefaults
import sets.SetUtils
import viewmodelkit.ViewModelGetter

class CacheInitializer(@JvmField val other: Any, @JvmField val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> (other as DeviceCacheControl.DeviceCacheDatabase).getDao()
            1 -> {
                val connect = BillingActivity.pendingConnect
                val storeOwner = other as BillingActivity
                val viewModelStore = storeOwner.viewModelStore
                val factory = OwnerDefaults.defaultFactory(storeOwner)
                val defaultViewModelCreationExtras = OwnerDefaults.defaultCreationExtras(storeOwner)
                // ProviderBuilder.create receives the activity's store, its default factory and
                // its default creation extras, and ViewModelGetter.get resolves BillingViewModel
                // from the result.
                ViewModelGetter.get(
                    ProviderBuilder.create(
                        defaultViewModelCreationExtras, "defaultCreationExtras", viewModelStore, factory,
                        defaultViewModelCreationExtras
                    ),
                    BillingViewModel::class
                ) as BillingViewModel
            }
            else -> {
                val storeOwner = other as StoreOwner
                // Reading extrasLazy's value computes it on first access, and that value must be
                // an array of ModelExtra.
                SetUtils.build(storeOwner, (storeOwner.extrasLazy as Lazy<*>).value as Array<out ModelExtra<*>>)
            }
        }
    }
}
