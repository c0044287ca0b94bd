package resolver;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The shared statement that empties saved_device (DeviceDaoImpl's clearAll, kind 2).
 */
public final class OrientationResolver extends SharedSQLiteStatement {
    public final int kind;

    public OrientationResolver(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM saved_device";
    }
}
