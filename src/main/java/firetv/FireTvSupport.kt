/*
 * Provides Guava-style argument, state and index checks, two lookups that match a FireTvDeviceInfo
 * against ReceiverRegistry devices, a SQLite open-helper factory, and a scheduler-config provider.
 * The checks throw IndexOutOfBoundsException, IllegalArgumentException, NullPointerException or
 * IllegalStateException with messages from lenientFormat. checkPositionIndexes and
 * checkPositionIndex share their messages through badPositionIndex. The two resolve methods share
 * one search and differ only in which field they return.
 */
package firetv

import app.firetv2.FireTvDeviceInfo
import app.firetv2.FireTvController
import inject.Provider
import scheduling.ConfigValue
import scheduling.DefaultSchedulerConfig
import scheduling.SchedulerConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.ssdp.DeviceDescription
import app.ssdp.ReceiverRegistry
import com.google.common.base.Strings as Formats
import time.WallTimeClock
import transport.Priority
import java.util.Arrays
import java.util.Collections

/**
 * One instance acts as both the open-helper factory and the scheduler-config provider; the
 * companion holds the stateless checks and lookups.
 */
class FireTvSupport : SupportSQLiteOpenHelper.Factory, Provider<Any> {

    companion object {
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Formats.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String?): String {
            if (index < 0) {
                return Formats.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Formats.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun checkArgument(value: Long, expression: Boolean, errorMessageTemplate: String?) {
            if (!expression) {
                throw IllegalArgumentException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = "negative size: $size"
                    throw IllegalArgumentException(sizeMessage)
                }
                message = Formats.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Formats.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessageTemplate: String?, value: Any?) {
            if (!expression) {
                throw IllegalStateException(Formats.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun resolveDeviceName(fireTvDeviceInfo: FireTvDeviceInfo): String {
            // Walks a copy of the registry's values, matching both host and friendly name; with no
            // match it returns the empty string and leaves the info unchanged.
            val iterator = ReceiverRegistry.devices.values.toList().iterator()
            var deviceDescription: DeviceDescription
            do {
                if (!iterator.hasNext()) return ""
                deviceDescription = iterator.next()
                // Prefer the host of the connected device's description, else the player's address.
                val host = fireTvDeviceInfo.identity.description?.host
                    ?: fireTvDeviceInfo.identity.player?.let { FireTvController.getPlayerIp(it) }
            } while (deviceDescription.host != host || deviceDescription.friendlyName != fireTvDeviceInfo.identity.name)

            fireTvDeviceInfo.modelName = deviceDescription.modelName ?: ""
            val str = deviceDescription.manufacturer ?: ""
            fireTvDeviceInfo.manufacturer = str
            return str
        }

        @JvmStatic
        fun resolveDeviceLabel(fireTvDeviceInfo: FireTvDeviceInfo): String {
            val iterator = ReceiverRegistry.devices.values.toList().iterator()
            var deviceDescription: DeviceDescription
            do {
                if (!iterator.hasNext()) return ""
                deviceDescription = iterator.next()
                // Prefer the host of the connected device's description, else the player's address.
                val host = fireTvDeviceInfo.identity.description?.host
                    ?: fireTvDeviceInfo.identity.player?.let { FireTvController.getPlayerIp(it) }
            } while (deviceDescription.host != host || deviceDescription.friendlyName != fireTvDeviceInfo.identity.name)

            val str = deviceDescription.modelName ?: ""
            fireTvDeviceInfo.modelName = str
            fireTvDeviceInfo.manufacturer = deviceDescription.manufacturer ?: ""
            return str
        }
    }

    /**
     * Copies name, callback, context and the no-backup flag unchanged into a
     * FireTvDatabaseConfiguration.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        val context = configuration.context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        return FireTvDatabaseConfiguration(context, name, callback, useNoBackupDirectory)
    }

    // Scheduling delays per priority; very-low priority work also waits for the device to be idle.
    override fun get(): Any {
        val clock = WallTimeClock()
        val map = HashMap<Priority, ConfigValue>()
        val set = Collections.emptySet<SchedulerConfig.Flag>()
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT and HIGHEST share the empty flag set and differ only in the first argument,
        // 30000 versus 1000.
        map[Priority.DEFAULT] = ConfigValue(30000L, 86400000L, set)
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        map[Priority.HIGHEST] = ConfigValue(1000L, 86400000L, set)
        if (set == null) {
            throw NullPointerException("Null flags")
        }
        val flags = arrayOf(SchedulerConfig.Flag.DEVICE_IDLE)
        // VERY_LOW alone carries DEVICE_IDLE, in an unmodifiable set.
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*flags)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        map[Priority.VERY_LOW] = ConfigValue(86400000L, 86400000L, idleFlags)
        // Any Priority constant without a map entry makes get() throw IllegalStateException.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Priority, ConfigValue>()
        // The return type is Any to satisfy Provider<Any>.
        return DefaultSchedulerConfig(clock, map)
    }
}
