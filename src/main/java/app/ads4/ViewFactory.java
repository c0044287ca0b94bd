package app.ads4;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

/**
 * The impression component's factory types.
 */
public final class ViewFactory {
    private ViewFactory() {}

    /**
     * Builds an ad's impression from its dependencies and the view group it is shown in.
     */
    public interface ViewDependencyFactory extends Function2<ImpressionDependency, ViewGroup, AdImpressionController> {
    }
}
