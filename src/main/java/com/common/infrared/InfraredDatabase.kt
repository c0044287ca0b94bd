package com.common.infrared

import app.callback.IndexedListProvider
import app.callback.ListProvider
import app.crashlytics.marker.DatabaseBuilder
import dbutil.LazyFactory
import lazyinit.LazyValue

abstract class InfraredDatabase : DatabaseBuilder() {
    abstract fun getBrandDao(): ListProvider
    abstract fun getDecodeRemoteDao(): IndexedListProvider

    /**
     * Each lazy value calls the abstract getter above, so subclasses decide which DAO instance is
     * returned.
     */
    val brandDaoLazy: LazyValue<ListProvider> = LazyFactory.create { getBrandDao() }
    val decodeRemoteDaoLazy: LazyValue<IndexedListProvider> = LazyFactory.create { getDecodeRemoteDao() }
}
