package app.channel

import airplay.discovery.AirPlayDevice
import app.ads.ChannelCacheFunction
import androidx.room.Room
import app.channel.ChannelInfo
import app.infrared.load.DeviceManager
import com.dalvevan.universal.remote.UniversalApplication
import com.dalvevan.universal.remote.channel.ChannelCacheControl

/**
 * A [Runnable] that performs one of two jobs, chosen by [kind].
 *
 * [CHANNEL_DB_BUILD][.CHANNEL_DB_BUILD] builds the channel database, stores it in [ChannelCacheControl]
 * and hands every cached channel to a [ChannelCacheFunction].
 *
 * Any other value treats [payload] as an [AirPlayDevice] and passes it on to [DeviceManager].
 *
 * @param payload the object the job works on (an [UniversalApplication] or an [AirPlayDevice])
 * @param kind    job type
 */
class ChannelLoadTask(val payload: Any, val kind: Int) : Runnable {

    companion object {
        /** Build/open the database and initialize [ChannelCacheControl.database]. */
        const val CHANNEL_DB_BUILD = 0
    }

    override fun run() {
        when (kind) {
            CHANNEL_DB_BUILD -> {
                // Any payload that is not a UniversalApplication throws ClassCastException here,
                // so only kind CHANNEL_DB_BUILD may carry the application.
                val app = payload as UniversalApplication
                val builder = Room.databaseBuilder(
                    app,
                    ChannelCacheControl.ChannelDatabase::class.java,
                    "universal_channels.db"
                )
                builder.fallbackToDestructiveMigration()

                // Assigned before the read below, because the loop reaches the DAO through
                // ChannelCacheControl.database rather than a local.
                ChannelCacheControl.database = builder.build()

                // Hand all channels stored in the freshly-opened database to the listener.
                val listener = ChannelCacheFunction(1)
                val result = ArrayList<ChannelInfo>()
                val all = ChannelCacheControl.database.channelDaoLazy.value.getAllChannels()
                for (entity in all) {
                    val channel = ChannelInfo(
                        entity.deviceId,
                        entity.channelId,
                        entity.channelName,
                        ""
                    )
                    channel.channelType = entity.channelType
                    // A null collect time is stored as -1 so the field always holds a number for
                    // sorting.
                    channel.collectTime = entity.collectTime ?: -1L
                    channel.isCollect = entity.isCollect
                    result.add(channel)
                }
                // Called even when the database holds no channels; the listener then gets an empty
                // list.
                listener.invoke(result)
            }
            else -> {
                // Every kind other than CHANNEL_DB_BUILD lands here, so the payload must be an
                // AirPlayDevice.
                val device = payload as AirPlayDevice
                DeviceManager.updateDevice(device, device.deviceId)
            }
        }
    }
}
