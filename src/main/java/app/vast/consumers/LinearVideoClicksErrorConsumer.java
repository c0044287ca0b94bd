/*
 * Hands each accepted exception and the error list held from construction to LinearParser when the
 * type code is 0, and to VideoClicksParser for every other code.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.ArrayList;

public final class LinearVideoClicksErrorConsumer implements Consumer {

    public final int type;
    public final ArrayList errors;

    /**
     * The field holds the same list object the caller passed, so both helpers work on that
     * caller's list.
     */
    public LinearVideoClicksErrorConsumer(int type, ArrayList errors) {
        this.type = type;
        this.errors = errors;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                LinearParser.OooO0Oo(errors, (Exception) exception);
                break;
            default:
                VideoClicksParser.OooO00o(errors, (Exception) exception);
                break;
        }
    }
}
