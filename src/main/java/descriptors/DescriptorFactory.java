/*
 * Deferred builder that calls ModelBuilder.build on each invocation, passing the stored name, the
 * Flag kind, an empty extras array and a dispatch function bound to the target with the constant
 * 5.
 */
package descriptors;

import kotlin.jvm.functions.Function0;

import app.actions.DispatchFunction1;
import model.Kinds;
import model.ModelBuilder;
import model.ModelExtra;

public final class DescriptorFactory implements Function0 {
    public final String name;

    public final Target target;

    public DescriptorFactory(final String name, final Target target) {
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return ModelBuilder.build(this.name, Kinds.Flag.INSTANCE, new ModelExtra[0], new DispatchFunction1(this.target, 5));
    }
}
