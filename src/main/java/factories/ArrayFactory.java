/*
 * Deferred factory for an array of count model entries, each created with the DEFAULT kind and no
 * extras, and named from the prefix, a dot and the matching descriptor name.
 */
package factories;

import kotlin.jvm.functions.Function0;

import model.ModelBuilder;
import model.ModelExtra;
import model.Types;

public final class ArrayFactory implements Function0 {
    public final int count;
    public final String prefix;

    public final AdBannerState descriptor;

    public ArrayFactory(final int count, final String prefix, final AdBannerState descriptor) {
        this.count = count;
        this.prefix = prefix;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        final int count = this.count;
        // A count of zero yields an empty array; a negative count throws
        // NegativeArraySizeException.
        final ModelExtra[] array = new ModelExtra[count];
        // descriptor.names needs at least count entries or indexing throws; for prefix "a" and
        // names[0] "b", entry 0 is named "a.b".
        for (int i = 0; i < count; ++i) {
            array[i] = ModelBuilder.create(this.prefix + '.' + this.descriptor.names[i], Types.Kind.DEFAULT, new ModelExtra[0]);
        }
        return array;
    }
}
