package app.storage

import app.appupdate.FutureHelper
import datasource.DataSourceProvider
import inject.Provider
import supplier.ValueSupplier

/**
 * Creates a [RangeSnapshot] using injected providers. A new instance is
 * constructed on each call to [get].
 */
class SqlStoreProvider(
    val dataSourceProvider: DataSourceProvider,
    val stringProvider: ValueSupplier<String>,
) : Provider {
    /**
     * Builds a new instance per call. The store comes from FontLoader.Holder.INSTANCE rather than
     * an injected provider, and it and the source are cast.
     */
    override fun get(): RangeSnapshot {
        val futureHelper = FutureHelper()
        val helper = kotlin.jvm.internal.OooO0OO_2()
        val store = FontLoader.Holder.INSTANCE.get()
        val source = dataSourceProvider.get()
        return RangeSnapshot(futureHelper, helper, store as EventStoreLimits, source as DataSource, stringProvider)
    }
}
