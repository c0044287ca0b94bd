/*
 * Returns a TimedCurve built from maxSize and pool for any timeline and compares and hashes by
 * those two values; the no-argument form uses 300 and TimeSources.DEFAULT.
 */
package animation

public class FixedSizeFactory<T>(
    val maxSize: Int,
    val pool: TimeSource
) : SerializerFactory {
    public constructor() : this(300, TimeSources.DEFAULT)

    override fun serializerFor(cueTimeline: CueTimeline): Serializer =
        TimedCurve(maxSize, pool)

    override fun equals(other: Any?): Boolean =
        other is FixedSizeFactory<*> && other.maxSize == maxSize && other.pool == pool

    override fun hashCode(): Int =
        (pool.hashCode() + maxSize * 31) * 31
}
