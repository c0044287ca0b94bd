package app.ads4;

/**
 * Has no members and exists only as a type.
 */
public final class UtilityHolder {
}
