/*
 * Passes each accepted exception with the error list held from construction to
 * ViewableImpressionParser when the type code is 0, and to WrapperParser otherwise.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class ViewableWrapperErrorConsumer implements Consumer {

    public final int type;
    public final List errors;

    /**
     * Uses the same list-first constructor order as InLineWrapperErrorConsumer, though its default
     * branch calls a different WrapperParser method.
     */
    public ViewableWrapperErrorConsumer(List errors, int type) {
        this.type = type;
        this.errors = errors;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                ViewableImpressionParser.OooO0o0(errors, (Exception) exception);
                break;
            default:
                WrapperParser.OooO0Oo(errors, (Exception) exception);
                break;
        }
    }
}
