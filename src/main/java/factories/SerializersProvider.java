/*
 * Supplies the child serializers of the owner's generated serializer, falling back to the shared
 * empty result when the owner has no serializer or the serializer returns null.
 */
package factories;

import kotlin.jvm.functions.Function0;

import descriptors.Descriptor;

public final class SerializersProvider implements Function0 {
    public final DeferredRequest owner;

    public SerializersProvider(final DeferredRequest owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final Descriptor[] typeParametersSerializers;
        final GeneratedSerializer generatedSerializer = this.owner.serializer;
        // The assignment runs only after the null check passes, so childSerializers is never
        // called on a null serializer.
        if (generatedSerializer != null && (typeParametersSerializers = generatedSerializer.childSerializers()) != null) {
            return typeParametersSerializers;
        }
        return ResultReceiver2.EMPTY;
    }
}
