/*
 * Wraps a render call as a two-argument function: invoke casts its first argument to the composer,
 * ignores the second, and renders the stored holder and callback with flags derived from 1,
 * returning Unit.
 */
package action;

import ads.data.AdDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import ui.layout.Modifier2;

public final class ComposeInvokeAdapter implements Function2 {
    public final Function1 continuation;
    public final Modifier2 stateHolder;

    /**
     * The int argument is not stored.
     */
    public ComposeInvokeAdapter(Modifier2 modifier2, Function1 Function1, int i) {
        this.stateHolder = modifier2;
        this.continuation = Function1;
    }

    @Override
    public final Object invoke(Object lhs, Object rhs) {
        androidx.compose.runtime.OooO00o_2 composer = (androidx.compose.runtime.OooO00o_2) lhs;
        int flags = AdDataSource.updateFlags(1);
        ContentLayout.render(this.stateHolder, this.continuation, composer, flags);
        return Unit.INSTANCE;
    }
}
