package com.common.infrared

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfraredDatabaseTest {
    @Test
    fun brandRemotesComeBackInRemoteIndexOrder() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), InfraredDatabase::class.java)
            .allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO brand (brand_id, brand_name) VALUES (?, ?)", arrayOf<Any>(3, "b3"))
        val insert = "INSERT INTO decode_remote (brand_id, category_id, remote_index_id, key_name, ir_carrier_frequency, key_value) VALUES (?, ?, ?, ?, ?, ?)"
        sql.execSQL(insert, arrayOf<Any>(3, 1, 2, "k2", 38000, "9000,4500"))
        sql.execSQL(insert, arrayOf<Any>(3, 1, 1, "k1", 38000, "560,560"))
        sql.execSQL(insert, arrayOf<Any>(4, 1, 1, "other", 36000, "889,889"))

        assertEquals(listOf(3), db.brandDaoLazy.value.getList().map { it.brandId })
        val remotes = db.decodeRemoteDaoLazy.value.getList(3)
        assertEquals(listOf(1, 2), remotes.map { it.remoteIndexId })
        assertEquals("560,560", remotes[0].keyValue)
    }
}
