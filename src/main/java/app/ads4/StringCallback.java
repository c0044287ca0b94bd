/*
 * Single-method callback taking one String value.
 */
package app.ads4;

public interface StringCallback {

    void accept(String s);
}
