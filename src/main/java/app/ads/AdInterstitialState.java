/*
 * Ignores the first argument and returns the value held by a ValueWrapper second argument.
 */
package app.ads;

import kotlin.jvm.functions.Function2;

public final class AdInterstitialState  implements Function2 {


    @Override
    public Object invoke(Object first, Object second) {
        return ((ValueWrapper) second).value;
    }
}
