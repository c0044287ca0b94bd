/*
 * Supplies the SQL for a shared Room statement that sets the collect flag and collect time for one
 * channel of one device.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCollectStatement extends SharedSQLiteStatement {
    public UpdateCollectStatement(RoomDatabase databaseBuilder) {
        super(databaseBuilder);
    }

    @Override
    public final String createQuery() {
        // The four placeholders bind in the order isCollect, collectTime, deviceId, channelId.
        return "UPDATE channels_data SET isCollect = (?), collectTime = (?) WHERE deviceId = (?) AND channelId = (?)";
    }
}
