/*
 * Sends each accepted exception, along with the error list fixed at construction, to one of three
 * parser helpers picked by the type code: 0 selects JavaScriptResourceParser, 1
 * VerificationParser, and any other value ViewableImpressionParser.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;

import java.util.ArrayList;

public final class JavaScriptErrorConsumer implements Consumer {

    public final int type;
    public final ArrayList errors;

    /**
     * The code comes first and the list second here, unlike BeaconListConsumer, which takes the
     * list first.
     */
    public JavaScriptErrorConsumer(int type, ArrayList errors) {
        this.type = type;
        this.errors = errors;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                JavaScriptResourceParser.OooO00o(errors, (Exception) exception);
                break;
            case 1:
                VerificationParser.OooO0OO(errors, (Exception) exception);
                break;
            default:
                ViewableImpressionParser.OooO0Oo(errors, (Exception) exception);
                break;
        }
    }
}
