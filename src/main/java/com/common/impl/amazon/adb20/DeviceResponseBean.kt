/*
 * Wraps a nullable DeviceInfo with an optional status and error message.
 */
package com.common.impl.amazon.adb20

data class DeviceResponseBean(
        val data: DeviceInfo?,
        val status: String? = null,
        val errorMessage: String?
)
