/*
 * Forwards each non-null ParseResult, with the two lists held from construction, to InLineParser
 * when the type code is 0 and to VerificationParser for any other code.
 */
package app.vast.consumers;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class InLineVerificationResultConsumer implements NonNullConsumer {

    /**
     * Fixed selector for accept; only 0 is special, so for example 1 and -1 both take the
     * VerificationParser branch.
     */
    public final int type;
    public final List ads;
    public final List results;

    public InLineVerificationResultConsumer(List ads, List results, int type) {
        this.type = type;
        this.ads = ads;
        this.results = results;
    }

    @Override
    public final void accept(Object result) {
        switch (type) {
            case 0:
                InLineParser.OooO0O0(ads, results, (ParseResult) result);
                break;
            default:
                VerificationParser.OooO0Oo(ads, results, (ParseResult) result);
                break;
        }
    }
}
