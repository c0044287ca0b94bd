/*
 * Holds one device's daemon version, mirroring support, brand, names, Android version and IP
 * address.
 */
package com.common.impl.amazon.adb20

data class DeviceInfo(
        val daemonVersion: Int,
        var supportMirror: Boolean,
        var daemonVersionName: String,
        var brand: String,
        var deviceName: String,
        var modelName: String,
        var deviceVersion: String,
        var androidVersion: Int,
        var ip: String,
)
