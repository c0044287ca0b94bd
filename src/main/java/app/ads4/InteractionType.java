/*
 * Names two interaction kinds, each carrying a fixed string.
 */
package app.ads4;

public enum InteractionType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final java.lang.String value;

    InteractionType(String value) {
        this.value = value;
    }

    /**
     * Returns that string rather than the constant name, so INVITATION_ACCEPTED prints as
     * invitationAccept.
     */
    @Override
    public final java.lang.String toString() {
        return this.value;
    }
}
