package app.ads;

import functions.BinaryFunction;

public final class AdInterstitialState  implements BinaryFunction {


    @Override
    public Object invoke(Object first, Object second) {
        // The first argument is ignored. The second must be a ValueWrapper.
        return  ((((Object) ((ValueWrapper) second).value)));
    }
}
