/*
 * Declares nothing beyond the implicit constructor of a final class.
 */
package app.vast.context;

public final class ParserConstants {

}
