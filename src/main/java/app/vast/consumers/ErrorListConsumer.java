/*
 * Routes each accepted exception, together with the error list given at construction, to one of
 * three parser helpers chosen by the type code: 0 goes to InLineParser, 1 to StaticResourceParser,
 * and any other value to VastTreeParser.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.ArrayList;

public final class ErrorListConsumer implements Consumer {

    public final int type;
    public final ArrayList errors;

    public ErrorListConsumer(int type, ArrayList errors) {
        this.type = type;
        this.errors = errors;
    }

    @Override
    public final void accept(Object exception) {
        switch (type) {
            case 0:
                InLineParser.OooO0OO(errors, (Exception) exception);
                break;
            case 1:
                StaticResourceParser.OooO00o(errors, (Exception) exception);
                break;
            // Any code other than 0 or 1, negative values included, lands here.
            default:
                VastTreeParser.OooO0OO(errors, (Exception) exception);
                break;
        }
    }
}
