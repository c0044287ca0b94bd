/*
 * Returns EditClickListener.INSTANCE on every get. SharedProviderHolder keeps one SharedProvider
 * for AppComponent to wrap.
 */
package app.di;

import inject.ValueFactory;

public final class SharedProvider implements ValueFactory
{
    @Override
    public final Object get()
    {
        return EditClickListener.INSTANCE;
    }

    public static final class SharedProviderHolder
    {
        public static final SharedProvider INSTANCE = new SharedProvider();
    }
}
