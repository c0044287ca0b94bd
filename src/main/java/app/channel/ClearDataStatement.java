/*
 * Supplies the SQL for a shared Room statement that deletes stored data, chosen by kind.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearDataStatement extends SharedSQLiteStatement {
    public final int kind;

    public ClearDataStatement(RoomDatabase databaseBuilder, int i) {
        super(databaseBuilder);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // Kind 0 empties channels_data and needs no bound value. Any other kind deletes the
        // saved_device row whose deviceId is bound to the single placeholder.
        switch (kind) {
            case 0:
                return "DELETE FROM channels_data";
            default:
                return "DELETE FROM saved_device WHERE deviceId = (?)";
        }
    }
}
