package animation

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalResources
import collections.CollectionUtils
import density.DisplayScale
import density.LinearFontScale
import app.di.AppDependencies
import app.di.SessionRepository
import fontscale.FontScaleProvider
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.Locale
import java.util.NoSuchElementException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import lists.ListElements
import media.BitStream
import nodes.LayoutNodeLink
import nodes.UiNode
import predicates.Predicate2
import services.ServiceContext
import vector.Group
import vector.Leaf
import vector.MutableGroup
import vector.MutableLeaf

/**
 * Sentinel that readPcr returns when no PCR can be read; its value is one above Long.MIN_VALUE, so
 * it cannot be confused with a real 33-bit PCR base.
 */
private const val TIME_UNSET = -9223372036854775807L

/**
 * Assigned only by refreshSharedSession; reading it before that assignment throws
 * UninitializedPropertyAccessException.
 */
lateinit var sharedSessionRepository: SessionRepository

/**
 * Follows the link chain from its head, stepping to next only while both the delegate and its next
 * exist, then resolves the layout node from the last link reached; the final !! throws if that
 * link's root has no layout node.
 */
internal fun innermostNode(node: UiNode): UiNode {
    var currentLink: LayoutNodeLink = node.chain.head
    while (true) {
        val next = currentLink.delegate()
        if (next == null || next.next == null) break
        currentLink = next.next!!
    }
    return currentLink.holder.root.findLayoutNode()!!
}

fun Context.displayScale(): DisplayScale {
    val density = resources.displayMetrics.density
    val fontScale = resources.configuration.fontScale
    val specialScale = FontScaleProvider.getSettings(fontScale)
    // A provider-specific scale wins; when getSettings returns null, scaling falls back to a plain
    // linear factor of the configured font scale.
    val scale = specialScale ?: LinearFontScale(fontScale)
    return DisplayScale(density, fontScale, scale)
}

/**
 * Fails fast with IllegalStateException from error() when the serializer is driven by a non-Json
 * format.
 */
public fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error("This serializer can be used only with Json format." +
        "Expected Decoder to be JsonDecoder, got ${this::class}")

public fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
    ?: error("This serializer can be used only with Json format." +
        "Expected Encoder to be JsonEncoder, got ${this::class}")

/**
 * Throws IllegalStateException naming this class when value is null.
 */
internal fun Class<*>.checkSet(value: Any?) {
    check(value != null) {
        "$canonicalName must be set"
    }
}

/** Insert a copy of all items from the original group */
fun copyItems(target: MutableGroup, source: Group) {
    val size = source.children.size
    for (index in 0 until size) {
        // Each child is inserted at its own index, so target ends up in source order. A child that
        // is neither Leaf nor Group is skipped.
        when (val item = source.children[index]) {
            is Leaf -> target.insert(
                index,
                MutableLeaf().apply {
                    setKey(item.key)
                    setLabels(item.labels)
                    invalidate()
                    setSizeHint(item.sizeHint)
                    setWeight(item.weight)
                    setPadding(item.padding)
                    setOffset(item.offset)
                    setScale(item.scale)
                    setAlpha(item.alpha)
                    setEntries(item.entries)
                    setDuration(item.duration)
                    setRepeat(item.repeat)
                    setEasing(item.easing)
                    setDelay(item.delay)
                }
            )
            is Group -> target.insert(
                index,
                MutableGroup().apply {
                    setType(item.type)
                    setKey(item.key)
                    setWeight(item.weight)
                    setPadding(item.padding)
                    setOffset(item.offset)
                    setScale(item.scale)
                    setLabels(item.labels)
                    setSizeHint(item.sizeHint)
                    setAlpha(item.alpha)
                    // Recursion deep-copies nested groups into the freshly created group before
                    // that group is inserted into target.
                    copyItems(this, item)
                }
            )
        }
    }
}

inline fun Any?.requireNotNullOrNpe(msg: String) {
    if (this == null) throw NullPointerException(msg)
}

/**
 * Returns the first element, or the provided [default] value if [this] is empty.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> AbstractCollection<T>.firstOrDefault(default: T): T {
    // Uses the iterator instead of indexing, so it works for any AbstractCollection; only the
    // first element is read.
    val iterator = iterator()
    return if (iterator.hasNext()) iterator.next() else default
}

/**
 * Returns the last element.
 * @throws [NoSuchElementException] if the iterable is empty.
 */
fun <T> Iterable<T>.last(): T {
    when (this) {
        is List -> {
            if (isEmpty()) throw NoSuchElementException()
            // The emptiness check must come first so that fromEnd is only asked for an element
            // that exists.
            return ListElements.fromEnd(1, this)
        }
        else -> {
            // Non-list iterables are walked to the end, so this costs one full pass.
            val iterator = iterator()
            if (!iterator.hasNext()) throw NoSuchElementException()
            var last = iterator.next()
            while (iterator.hasNext())
                last = iterator.next()
            return last
        }
    }
}

internal fun dateFormatFor(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
    // Builds the pattern as date part, a space, then time part; for example MEDIUM and SHORT give
    // "MMM d, yyyy h:mm a". Any style other than FULL, LONG, MEDIUM or SHORT throws
    // IllegalArgumentException.
    return SimpleDateFormat(buildString {
        append(
            when (dateStyle) {
                DateFormat.FULL -> "EEEE, MMMM d, yyyy"
                DateFormat.LONG -> "MMMM d, yyyy"
                DateFormat.MEDIUM -> "MMM d, yyyy"
                DateFormat.SHORT -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
        )
        append(" ")
        append(
            when (timeStyle) {
                DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z" //timezone
                DateFormat.MEDIUM -> "h:mm:ss a"
                DateFormat.SHORT -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
        )

    }, Locale.US)
}

fun refreshSharedSession() {
    try {
        // The repository is resolved once. If resolution throws, the property stays unset and the
        // next call tries again.
        if (!::sharedSessionRepository.isInitialized) {
            val context = ServiceContext.getInstance()
            context.ensureActive()
            sharedSessionRepository = context.components.get(AppDependencies::class.java).sessionRepository()
        }
        // Refresh runs only when the repository reports it is ready; otherwise the call does
        // nothing.
        if (sharedSessionRepository.isReady()) {
            sharedSessionRepository.refresh()
        }
    } catch (e: Exception) {
        // Failures while refreshing the session are ignored
    }
}

fun BitStream.readPcr(startOfPacket: Int, pid: Int): Long {
    val PCR_SIZE = 5
    setPosition(startOfPacket)
    // The header read below needs four bytes, and at least one more follows. With fewer than five
    // left, the method returns the sentinel.
    if (bytesLeft() < PCR_SIZE)
        return TIME_UNSET

    val header = readInt()
    // Rejects the packet when bit 0x800000 is set or when the 13-bit field masked by 0x1FFF00
    // differs from pid. It then reads the length and flag bytes only as far as needed, because ||
    // stops evaluating at the first failure.
    if ((header and 0x800000) != 0 || ((header and 0x1FFF00) shr 8) != pid || ((header and 0x20) == 0 // missing adaptation field
                || readUnsignedByte() < 7 // invalid adaptation field
                || bytesLeft() < 7 || (readUnsignedByte() and 0x10) != 0x10) // invalid PCR flag
    ) return TIME_UNSET

    val pcrData = ByteArray(6) { 0 }
    readBytes(pcrData, 0, 6)

    //PCR
    val pcrBase = (pcrData[0].toLong() and 0xFF) shl 25 or
            ((pcrData[1].toLong() and 0xFF) shl 17) or
            ((pcrData[2].toLong() and 0xFF) shl 9) or
            ((pcrData[3].toLong() and 0xFF) shl 1) or
            ((pcrData[4].toLong() and 0xFF) shr 7)
    return pcrBase
}

fun createEmptyHolder(): ValueHolder<Any?> = ValueHolder(null)

fun MutableList<*>.removeIf(filter: Predicate2<*>, begin: Int, end: Int) {
    // Indices are visited from the end downward, so removing an element does not shift the indices
    // still to be visited.
    for (i in size - 1 downTo end + 1) {
        @Suppress("UNCHECKED_CAST")
        val castedFilter = filter as Predicate2<Any?>
        if (castedFilter.apply(get(i))) {
            removeAt(i)
        }
    }
    for (i in end - 1 downTo begin) {
        removeAt(i)
    }
}

@OptIn(InternalComposeApi::class)
fun getStringResource(composer: Composer, resId: Int): String {
    // Reads the Resources currently provided through LocalResources in this composition and looks
    // up resId there.
    return composer.consume(LocalResources).getString(resId)
}

fun List<*>.toObjectArray(): Array<Any?> {
    val collection: Collection<*> = if (this is Collection<*>) {
        this
    } else {
        val iterator = iterator()
        ArrayList<Any?>().also { CollectionUtils.addAll(it, iterator) }
    }
    // toTypedArray returns an Array<Any?> holding the elements in iteration order.
    return collection.toTypedArray()
}
