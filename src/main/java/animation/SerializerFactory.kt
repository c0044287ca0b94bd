/*
 * Produces a Serializer for a CueTimeline, typed by the caller's vector kind.
 */
package animation

interface SerializerFactory<T> {
    fun <V : FloatVector> serializerFor(timeline: CueTimeline): Serializer<V>
}
