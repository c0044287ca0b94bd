/*
 * Holds the channel cache's Room types: an abstract database, a channel row entity and the DAO
 * that reads and writes it. The database must be assigned once before any use, and callers reach
 * the DAO through its lazy holder.
 */
package com.dalvevan.universal.remote.channel

import androidx.room.RoomDatabase

object ChannelCacheControl {

    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: ChannelDatabase

    abstract class ChannelDatabase : RoomDatabase() {
        /**
         * Calls getChannelDao once, on first access, and reuses that DAO afterwards.
         */
        val channelDaoLazy: Lazy<ChannelDao> = lazy {
            getChannelDao()
        }

        abstract fun getChannelDao(): ChannelDao
    }

    data class ChannelData(
        val deviceId: String,
        val channelId: String,
        val channelName: String,
        val isCollect: Boolean,
        val collectTime: Long?,
        val channelType: Int
    ) {
        // Row id of the channels_data table, assigned by the database
        var id = 0
    }

    interface ChannelDao {
        fun getAllChannels(): ArrayList<ChannelData>

        fun insertChannel(channelData: ChannelData)

        fun updateCollectState(isCollect: Boolean, collectTime: String, deviceId: String, channelId: String)

        fun deleteByDeviceId(deviceId: String)
    }


}
