/*
 * Concrete AbstractAdSession that adds nothing; it is built from a session id.
 */
package app.ads4;

public final class DefaultAdSession extends AbstractAdSession
{
    public DefaultAdSession(final String s) {
        super(s);
    }
}
