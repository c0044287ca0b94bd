// Stand-in for the R8-merged default value that LazyValueProvider's, ModeSupplier's and BrandFactory's other variants returned (absent from the tree): the app builds LazyValueProvider only with variant 0 and creates no ModeSupplier or BrandFactory, so this is never returned.
package app.defaults;

public final class DefaultValues {
    private DefaultValues() {}

    public static final Object DEFAULT = new Object();
}
