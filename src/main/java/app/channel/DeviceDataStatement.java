/*
 * Supplies the SQL for a shared Room statement, chosen by kind, that acts on one device's rows.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceDataStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeviceDataStatement(RoomDatabase databaseBuilder, int i) {
        super(databaseBuilder);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        // Kind 0 takes one bound deviceId. Any other kind takes three values in the order
        // displayName, lastUserActiveTime, deviceId, so callers must bind them in that order.
        switch (kind) {
            case 0:
                return "DELETE FROM channels_data WHERE deviceId = (?)";
            default:
                return "UPDATE saved_device SET displayName = (?), lastUserActiveTime = (?) WHERE deviceId = (?)";
        }
    }
}
