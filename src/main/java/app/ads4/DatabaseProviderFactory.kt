/*
 * Each call builds a new DefaultDatabaseProvider over a fresh ExoPlayerDatabaseHelper for the
 * given context, with a fixed database file name and version 1.
 */
package app.ads4

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.DefaultDatabaseProvider

object DatabaseProviderFactory : Function1<Context, DatabaseProvider> {
    override fun invoke(fc: Context): DatabaseProvider =
        DefaultDatabaseProvider(ExoPlayerDatabaseHelper(fc, "chartboost_exoplayer.db", null, 1))
}
