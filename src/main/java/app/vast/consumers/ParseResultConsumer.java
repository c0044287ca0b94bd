/*
 * Dispatches each non-null ParseResult, with the two lists fixed at construction, to one of three
 * parser helpers by type code: 0 to IconParser, 1 to InLineParser, and any other value to
 * VastTreeParser.
 */
package app.vast.consumers;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

public final class ParseResultConsumer implements NonNullConsumer {

    public final int type;
    public final List ads;
    public final List results;

    /**
     * Takes both lists first and the selector code last, the same order as
     * InLineVerificationResultConsumer.
     */
    public ParseResultConsumer(List ads, List results, int type) {
        this.type = type;
        this.ads = ads;
        this.results = results;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0:
                IconParser.OooO0o0(ads, results, (ParseResult) result);
                break;
            case 1:
                InLineParser.OooO0o0(ads, results, (ParseResult) result);
                break;
            default:
                VastTreeParser.OooO0O0(ads, results, (ParseResult) result);
                break;
        }
    }
}
