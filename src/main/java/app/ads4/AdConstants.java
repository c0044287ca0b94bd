/*
 * Final class with no members and no constructor logic.
 */
package app.ads4;

public final class AdConstants {}
