/*
 * Passes each accepted exception and the error list held from construction to InLineParser when
 * the type code is 0, and to WrapperParser otherwise.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class InLineWrapperErrorConsumer implements Consumer {

    public final int type;
    public final List errors;

    public InLineWrapperErrorConsumer(List errors, int type) {
        this.type = type;
        this.errors = errors;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                // The accepted object is cast to Exception, so any other type throws
                // ClassCastException here.
                InLineParser.OooO(errors, (Exception) exception);
                break;
            default:
                WrapperParser.OooO(errors, (Exception) exception);
                break;
        }
    }
}
