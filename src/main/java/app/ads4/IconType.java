package app.ads4;

/**
 * Why a view over the ad may cover it without counting against viewability; the SDK's own industry
 * icon is OTHER.
 */
public enum IconType {
    OTHER
}
