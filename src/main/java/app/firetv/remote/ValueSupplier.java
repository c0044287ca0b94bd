/*
 * Supplies a DAO from a Room database, with kind choosing which database type the target is cast
 * to.
 */
package app.firetv.remote;

import androidx.room.RoomDatabase;

import com.common.impl.amazon.https.TokenCache;
import com.common.infrared.InfraredDatabase;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final RoomDatabase target;

    public ValueSupplier(RoomDatabase databaseBuilder, int i) {
        this.kind = i;
        this.target = databaseBuilder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 expects a TokenCache.TokenDatabase; any other value, e.g. 1 or -1, expects an
        // InfraredDatabase, and a mismatched target throws ClassCastException.
        switch (kind) {
            case 0:
                return ((TokenCache.TokenDatabase) target).getDao();
            default:
                return ((InfraredDatabase) target).getDecodeRemoteDao();
        }
    }
}
