// Stands in for a player view's seek listener under its R8 name, read by app.cast.SeekTask's other mode: the listener's
// owner, the view that encloses it and that view's player; nothing in the app makes one.
package player;

import androidx.media3.common.Player;

public final class SeekCallback {
    public Owner owner;

    public static final class Owner {
        public Outer outer;
    }

    public static final class Outer {
        public Player controller;
    }
}
