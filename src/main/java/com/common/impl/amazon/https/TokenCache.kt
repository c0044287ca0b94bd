/*
 * Keeps id-to-token pairs in a process-wide in-memory list that is backed by a Room database. init
 * must run before any other call, because it builds the database once and starts a background
 * thread that merges the stored rows into memory. Writes go to the database first and then to the
 * list, while getToken reads only the list.
 */
package com.common.impl.amazon.https

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import androidx.room.Room
import androidx.room.RoomDatabase

object TokenCache {
    private lateinit var db: TokenDatabase
    private var initialized = false
    private val cacheData = CopyOnWriteArrayList<TokenData>()

    private fun getAll(): List<TokenData> {
        return db.dao.getAll()
    }

    @Synchronized
    fun add(id: String, token: String) {
        // The first cached entry with a matching id wins
        var existing: TokenData? = null
        for (data in cacheData) {
            if (data.id == id) {
                existing = data
                break
            }
        }
        if (existing != null) {
            // The entry object is the one held in the list, so changing its token here updates
            // memory without adding it again, and the insert then persists the new value.
            existing.token = token
            db.dao.insert(existing)
            return
        }
        val data = TokenData(id, token)
        db.dao.insert(data)
        cacheData.add(data)
    }

    fun clearAll() {
        db.dao.deleteAll()
        cacheData.clear()
    }

    @Synchronized
    private fun addLoaded(loaded: List<TokenData>) {
        for (data in loaded) {
            // An id that is already in memory is kept, so a token added through add while the
            // background load is still running is not overwritten by the older stored row.
            if (cacheData.none { it.id == data.id }) {
                cacheData.add(data)
            }
        }
    }

    fun getToken(id: String): String {
        for (data in cacheData) {
            if (data.id == id) {
                return data.token
            }
        }
        // An unknown id, or one whose row has not loaded yet, gives an empty string rather than
        // null.
        return ""
    }

    /** Loads the persisted tokens into memory on the calling thread. */
    @JvmStatic
    fun loadCache() {
        addLoaded(getAll())
    }

    fun init(context: Context) {
        if (!initialized) {
            db = Room.databaseBuilder(context, TokenDatabase::class.java, "token.db").build()
            // Load the persisted tokens into memory off the calling thread
            Thread { addLoaded(getAll()) }.start()
            initialized = true
        }
    }

    interface TokenDao {
        fun deleteAll()

        fun insert(data: TokenData)

        fun getAll(): ArrayList<TokenData>
    }

    data class TokenData(val id: String, var token: String)

    abstract class TokenDatabase : RoomDatabase() {
        val dao: TokenDao by lazy { tokenDao() }

        abstract fun tokenDao(): TokenDao
    }
}
