/*
 * Puts each DeviceInfo of a list into BrandMapper.registry under its device id, replacing any
 * earlier entry with the same id.
 */
package app.device.task

import remote.model.DeviceInfo

class CacheRegistrar : Function1<Any, Any> {
    override fun invoke(caches: Any): Any {
        (caches as List<*>).forEach { item ->
            val deviceInfo = item as DeviceInfo

            val deviceId = deviceInfo.deviceId
            BrandMapper.registry.put(deviceId, deviceInfo)
        }
        return Unit
    }
}
