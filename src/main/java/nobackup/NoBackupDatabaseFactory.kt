/*
 * Opens databases using a fixed Context, rebuilding each configuration with the no-backup flag
 * forced true.
 */
package nobackup

import android.content.Context
import firetv.FireTvDatabaseConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper as DatabaseConfiguration

class NoBackupDatabaseFactory(private val context: Context) : DatabaseConfiguration.Factory {
    override fun create(configuration: DatabaseConfiguration.Configuration): DatabaseConfiguration {
        val callback = configuration.callback
        val name = configuration.name
        // A null or empty name throws IllegalArgumentException.
        require(!name.isNullOrEmpty()) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        // The factory's own context replaces the incoming one.
        val openConfiguration = DatabaseConfiguration.Configuration(context, name, callback, true)
        return FireTvDatabaseConfiguration(openConfiguration.context, openConfiguration.name, openConfiguration.callback, openConfiguration.useNoBackupDirectory)
    }
}
