package app.ads;

/**
 * Holds one value, which AdInterstitialState hands back.
 */
public final class ValueWrapper {
    public Object value;
}
