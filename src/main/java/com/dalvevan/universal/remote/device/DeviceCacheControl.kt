/*
 * Keeps a local Room database of remembered remote devices and runs its reads and writes on one
 * background thread. init must be called once before anything else, since it starts the thread,
 * creates the Handler and builds the database. The public add, update, delete, clearAll and getAll
 * calls each post their work to that handler, so operations run one at a time in the order posted.
 * Records are converted between the app's DeviceInfo and the stored RemoteDevice row in
 * runAddDevice and runGetAll.
 */
package com.dalvevan.universal.remote.device

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.room.Room
import androidx.room.RoomDatabase
import remote.model.DeviceInfo

object DeviceCacheControl {
    private lateinit var db: DeviceCacheDatabase
    private const val TABLE_NAME = "saved_device"
    private const val DB_NAME = "universal_device_caches.db"
    private val handlerThread = HandlerThread("DeviceCacheControl_handler_thread")
    lateinit var handler: Handler

    fun init(context: Context) {
        // A HandlerThread can be started only once, so a second init call throws.
        handlerThread.start()
        handler = Handler(handlerThread.getLooper())

        val builder = Room.databaseBuilder(
            context,
            DeviceCacheDatabase::class.java,
            DB_NAME
        )
        // When the schema version changes without a migration, Room drops and recreates the
        // tables, losing cached devices.
        builder.fallbackToDestructiveMigration()
        db = builder.build() as DeviceCacheDatabase
    }

    fun updateDevice(device: DeviceInfo) {
        handler.post {
            runUpdateDevice(device)
        }
    }

    fun addDevice(device: DeviceInfo) {
        handler.post {
            runAddDevice(device)
        }
    }

    fun clearAll() {
        handler.post {
            runClearAll()
        }
    }

    fun deleteDevice(deviceId: String) {
        handler.post {
            runDeleteDevice(deviceId)
        }
    }

    fun getAll(callback: (List<DeviceInfo>) -> Unit) {
        handler.post {
            runGetAll(callback)
        }
    }


    internal abstract class DeviceCacheDatabase : RoomDatabase() {

        /**
         * Fetches the DAO on first use and reuses it afterwards.
         */
        val daoLazy: Lazy<DeviceCacheControl.DeviceDao> = lazy { getDao() }

        abstract fun getDao(): DeviceCacheControl.DeviceDao
    }

    internal class RemoteDevice(
        val deviceId: String,
        val brandId: Int,
        val displayName: String,
        val deviceType: Int,
        val createTime: Long,
        val lastUserActiveTime: Long
    ) {

        /**
         * Not part of equals, hashCode or toString.
         */
        var status: Int = 0


        override fun toString(): String {
            return "RemoteDevice(deviceId=$deviceId, brandId=$brandId, displayName=$displayName, deviceType=$deviceType, createTime=$createTime, lastUserActiveTime=$lastUserActiveTime)"
        }

        override operator fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteDevice) return false

            if (deviceId != other.deviceId) return false
            if (brandId != other.brandId) return false
            if (displayName != other.displayName) return false
            if (deviceType != other.deviceType) return false
            if (createTime != other.createTime) return false
            if (lastUserActiveTime != other.lastUserActiveTime) return false

            return true
        }

        /**
         * Combines the same six fields that equals compares, with 31 as the multiplier, so equal
         * rows hash alike.
         */
        override fun hashCode(): Int {
            var result = deviceId.hashCode()
            result = 31 * result + brandId
            result = 31 * result + displayName.hashCode()
            result = 31 * result + deviceType
            result = 31 * result + createTime.hashCode()
            result = 31 * result + lastUserActiveTime.hashCode()
            return result
        }


    }

    internal interface DeviceDao {
        fun getAll(): List<RemoteDevice>

        // Stores the last active time and display name of the device with the given id
        fun updateDevice(lastActiveTime: Long, deviceId: String, displayName: String)

        fun insertDevice(device: RemoteDevice)

        fun clearAll()

        fun deleteDevice(id: String)
    }

    /**
     * Runs on the calling thread, unlike updateDevice, which posts this to the handler.
     */
    fun runUpdateDevice(device: DeviceInfo) {
        val dao = db.daoLazy.value
        dao.updateDevice(device.lastConnectedTime, device.deviceId, device.name)
    }

    private fun runAddDevice(device: DeviceInfo) {
        val dao = db.daoLazy.value
        // The DeviceInfo updatedTime is stored as createTime, and lastConnectedTime is stored as
        // lastUserActiveTime.
        dao.insertDevice(
            RemoteDevice(
                device.deviceId,
                device.brandId,
                device.name,
                device.type,
                device.updatedTime,
                device.lastConnectedTime
            )
        )
    }

    private fun runDeleteDevice(deviceId: String) {
        val dao = db.daoLazy.value
        dao.deleteDevice(deviceId)
    }

    /**
     * Runs on the calling thread when called directly. Through getAll it runs on the handler
     * thread, and the callback is invoked there too. An empty table yields an empty list.
     */
    fun runGetAll(callback: (List<DeviceInfo>) -> Unit) {
        val result = ArrayList<DeviceInfo>()
        val dao = db.daoLazy.value
        val all = dao.getAll()
        all.forEach {
            val deviceInfo =
                DeviceInfo(
                    deviceId = it.deviceId,
                    brandId = it.brandId,
                    clientType = it.deviceType,
                    displayName = it.displayName,
                    updatedTime = it.createTime
                )
            // Not passed to the constructor here, so it is copied in afterwards to return the
            // value runAddDevice stored.
            deviceInfo.lastConnectedTime = it.lastUserActiveTime
            result.add(deviceInfo)
        }
        callback.invoke(result)
    }

    /**
     * Also callable directly, bypassing the handler thread.
     */
    fun runClearAll() {
        val dao = db.daoLazy.value
        dao.clearAll()
    }

}
