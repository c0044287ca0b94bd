/*
 * Room database base type that exposes one provider of brand lists and one indexed provider of
 * remote lists, with subclasses supplying both getters.
 */
package com.common.infrared

import app.callback.IndexedListProvider
import app.callback.ListProvider
import androidx.room.RoomDatabase
import infrared.model.Brand
import infrared.model.EncodeRemote

abstract class InfraredDatabase : RoomDatabase() {
    abstract fun getBrandDao(): ListProvider<ArrayList<Brand>>
    abstract fun getDecodeRemoteDao(): IndexedListProvider<ArrayList<EncodeRemote>>

    /**
     * Each lazy calls its getter only once, on first access, and then reuses that result.
     */
    val brandDaoLazy: Lazy<ListProvider<ArrayList<Brand>>> = lazy { getBrandDao() }
    val decodeRemoteDaoLazy: Lazy<IndexedListProvider<ArrayList<EncodeRemote>>> = lazy { getDecodeRemoteDao() }
}
