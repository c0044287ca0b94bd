/*
 * Picks one of two mappings by the kind fixed at construction. Kind 0 returns the value inside an
 * ExtraParams. Any other kind turns an ObjectDescriptor into a two-element list of its type and an
 * ArrayDescriptor for its size.
 */
package app.ads;

import collections.ArrayLists;
import kotlin.jvm.functions.Function2;
import styles.ExtraParams;
import units.ArrayDescriptor;
import units.ObjectDescriptor;

public final class KindedBiFunction implements Function2 {

    public final int kind;

    public KindedBiFunction(int tag) {
        this.kind = tag;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0 -> {
                return (((Object) ((ExtraParams) second).value));
            }
            default -> {
                ObjectDescriptor objectDescriptor = (ObjectDescriptor) second;
                // A descriptor whose id matches ObjectDescriptor.NO_ID yields a boxed false
                // instead of a list.
                boolean isUnspecified = objectDescriptor == null ? false : ObjectDescriptor.matches(objectDescriptor.id, ObjectDescriptor.NO_ID);
                return (isUnspecified ? false : (((Object) ArrayLists.asList(new Object[]{ObjectDescriptor.typeOf(objectDescriptor.id), new ArrayDescriptor(ObjectDescriptor.sizeOf(objectDescriptor.id))}))));
            }
        }
    }
}
