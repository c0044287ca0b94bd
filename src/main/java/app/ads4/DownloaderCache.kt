/*
 * Holds one of two unrelated states in four untyped slots, depending on which constructor built
 * the instance. The cache constructor stores a size source, a byte counter, a ready flag and a
 * mutex, then launches initialize. initialize reads the cache size once under the mutex and
 * publishes it. The binding constructor builds three empty maps with a binder that points back to
 * this instance, and keeps the settings, context and options. entryFor reads the registry from
 * that context.
 */
package app.ads4

import binding.BindingContext
import binding.BindingMap
import binding.BindingOptions
import binding.BindingOwner
import binding.BindingTables
import binding.TypeRegistry
import config.Settings
import download.FileDownloader
import events.EventChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import typing.TypedElement
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class DownloaderCache {
    // Slots shared by both constructors: the cache constructor stores the size source, the size counter,
    // the initialized flag and the mutex; the binding constructor stores the tables, settings, context and options.
    @JvmField
    val first: Any

    @JvmField
    val second: Any

    @JvmField
    val third: Any

    @JvmField
    val fourth: Any

    constructor(
        coroutineScope: CoroutineScope,
        downloaderStat: DownloaderStat,
        mutableStateFlow: com.chartboost.sdk.impl.OooO00o_2,
        mutableSharedFlow: EventChannel,
        fileDownloader: FileDownloader,
        ioDispatcher: CoroutineDispatcher,
        cacheDirectoryProvider: CacheDirectoryProvider,
        eventSender: EventSender,
    ) {
        first = downloaderStat
        ConcurrentHashMap<String, Any>()
        second = AtomicLong(0L)
        third = AtomicBoolean(false)
        fourth = Mutex()
        // This launch comes only after all four slots are set, because initialize casts each of
        // them. Until initialize succeeds, the counter reads 0 and the flag reads false.
        coroutineScope.launch(ioDispatcher) {
            initialize(this@DownloaderCache)
        }
    }

    constructor(settings: Settings, context: BindingContext, options: BindingOptions) {
        val binder = BindingOwner()
        binder.owner = this
        binder.context = context
        val tables = BindingTables()
        tables.primary = BindingMap()
        tables.secondary = BindingMap()
        tables.tertiary = BindingMap()
        tables.binder = binder
        first = tables
        second = settings
        third = context
        fourth = options
    }

    /**
     * Casts the third slot to BindingContext, so this works only on instances built by the binding
     * constructor. On a cache instance that slot holds an AtomicBoolean, and the cast throws
     * ClassCastException.
     */
    fun entryFor(type: Class<*>): TypeRegistry.Entry {
        val registry = (third as BindingContext).registry
        return registry.Entry(type)
    }

    companion object {

        // Reads the current cache size once; a failed attempt leaves the cache uninitialized.
        @JvmStatic
        suspend fun initialize(cache: DownloaderCache) {
            // Lock-free fast path. The repeated check inside the lock stops callers that queued
            // behind the first one from recalculating the size.
            if ((cache.third as AtomicBoolean).get()) return
            (cache.fourth as Mutex).withLock {
                if (!(cache.third as AtomicBoolean).get()) {            // ✅ Check atomic boolean
                    Async.info("Initializing DefaultDownloaderCache state...", null)
                    try {
                        val downloaderStat = cache.first as DownloaderStat
                        val dirSize = withContext(downloaderStat.dispatcher) {
                            downloaderStat.calculateCacheSize()
                        }
                        (cache.second as AtomicLong).set(dirSize)
                        Async.info("Cache initialized. Current size: $dirSize bytes.", null)
                        (cache.third as AtomicBoolean).set(true)        // ✅ Set atomically
                    } catch (e: Exception) {
                        Async.warn("Failed to initialize cache state. Will retry on next operation.", e)
                        (cache.third as AtomicBoolean).set(false)       // ✅ Remains false, retry possible
                    }
                }
            }
        }

        // Runtime class of the value, or the declared type when the value is null.
        @JvmStatic
        fun resolveType(element: TypedElement, value: Any?): Class<*> {
            // For example, a String value yields String's class, whatever element.type declares.
            if (value != null) {
                return value.javaClass
            }
            return element.type
        }
    }
}
