package com.dalvevan.universal.remote.channel

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelCacheTest {
    private fun openDao(): ChannelCacheControl.ChannelDao {
        ChannelCacheControl.database = Room.databaseBuilder(
            RuntimeEnvironment.getApplication(),
            ChannelCacheControl.ChannelDatabase::class.java,
            "universal_channels.db"
        ).allowMainThreadQueries().build()
        return ChannelCacheControl.database.channelDaoLazy.value
    }

    @Test
    fun collectedChannelIsReadBackFromTheCache() {
        val dao = openDao()
        dao.insertChannel(ChannelCacheControl.ChannelData("tv-1", "12", "News", false, null, 1))
        dao.updateCollectState(true, "1700000000000", "tv-1", "12")

        val channel = dao.getAllChannels().single()
        assertEquals("News", channel.channelName)
        assertEquals(true, channel.isCollect)
        assertEquals(1700000000000L, channel.collectTime)
    }

    @Test
    fun deletingOneDeviceKeepsTheOtherDevicesChannels() {
        val dao = openDao()
        dao.insertChannel(ChannelCacheControl.ChannelData("tv-1", "12", "News", false, null, 1))
        dao.insertChannel(ChannelCacheControl.ChannelData("tv-2", "7", "Sport", false, null, 1))
        dao.deleteByDeviceId("tv-1")

        assertEquals(listOf("tv-2"), dao.getAllChannels().map { it.deviceId })
    }
}
