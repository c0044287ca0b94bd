/*
 * Bridges remote-control requests for AirPlay devices to native functions in the airplay_jni
 * library and fans results back out to registered device listeners. init must run first to load
 * the library and record the external cache directory, which connect and pairing pass to native
 * code with a trailing slash. connect and disconnect remember the device as lastTriggerDevice. The
 * onError, onRequirePin and onConnectResult methods act only when the reported IP matches that
 * device.
 */
package com.dalvevan.airplay_sender

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import brand.DeviceBrand
import brand.RemoteController
import device.ConnectError
import device.ConnectionState
import device.DeviceEvent
import airplay.discovery.AirPlayDevice
import com.connectsdk.service.DeviceService
import app.infrared.load.DeviceManager.DeviceListener
import java.util.concurrent.CopyOnWriteArrayList

@SuppressLint("StaticFieldLeak")
object AirplayController : RemoteController {
    /**
     * Copy-on-write lets the forEach loops iterate a snapshot while listeners are added or
     * removed.
     */
    private val airplayControllerListeners = CopyOnWriteArrayList<DeviceListener>()
    /**
     * Starts false and flips on each power key press, so presses send "suspend", then "wakeup",
     * then "suspend" again.
     */
    private var isWakeup = false

    fun addListener(listener: DeviceListener) {
        // The contains check keeps a listener registered at most once, so it gets each event once.
        if (!airplayControllerListeners.contains(listener)) {
            airplayControllerListeners.add(listener)
        }
    }
    fun removeListener(listener: DeviceListener) {
        if (airplayControllerListeners.contains(listener)) {
            airplayControllerListeners.remove(listener)
        }
    }

    override fun startSearch() {
    }

    fun stopSearch() {
    }

    override fun connect(rawDevice: Any?) {
        // Anything but an AirPlayDevice, including null, is ignored without notifying listeners.
        if(rawDevice !is AirPlayDevice){
            return
        }
        // Recorded so the IP-matched methods below can find the device id.
        lastTriggerDevice = rawDevice
        // Listeners see CONNECTING before the native connect starts; CONNECTED or DISCONNECTED
        // comes later through onConnectResult.
        airplayControllerListeners.forEach { it.onDeviceStatusChanged(rawDevice.deviceId, ConnectionState.CONNECTING) }
        // With an empty cache path, from init not run or no external storage, native code gets
        // just "/".
        connectNative(rawDevice.ipAddress, rawDevice.port, externalCacheDir.plus("/"))
    }

    override fun disconnect(rawDevice: Any?) {
        if(rawDevice !is AirPlayDevice){
            return
        }
        lastTriggerDevice = rawDevice
        // DISCONNECTED is reported before the native disconnect runs, without waiting for a
        // result.
        airplayControllerListeners.forEach { it.onDeviceStatusChanged(rawDevice.deviceId, ConnectionState.DISCONNECTED) }
        disconnectNative()
    }

    override fun remoteAction(rawDevice: Any?, actionType: Any?, value: Any?) {
        if(rawDevice !is AirPlayDevice){
            return
        }
        // Only key events and pair-key commands are handled; other action types do nothing.
        if(actionType == DeviceEvent.CommandType.KEY_EVENT) {
            if (value !is Int) {
                return
            }
            // Play/pause has its own native toggle and returns before the key-name mapping.
            if (value == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                togglePlayPauseNative()
                return
            }
            // Android key codes map to the names given to sendKeyNative: BACK goes as "menu",
            // ENTER as "select", and unmapped codes send an empty name.
            val key = when (value) {
                KeyEvent.KEYCODE_HOME -> "home"
                KeyEvent.KEYCODE_BACK -> "menu"
                KeyEvent.KEYCODE_DPAD_LEFT -> "left"
                KeyEvent.KEYCODE_DPAD_RIGHT -> "right"
                KeyEvent.KEYCODE_DPAD_UP -> "up"
                KeyEvent.KEYCODE_DPAD_DOWN -> "down"
                KeyEvent.KEYCODE_ENTER -> "select"
                KeyEvent.KEYCODE_POWER -> {
                    isWakeup = !isWakeup
                    if(isWakeup) "suspend" else "wakeup"
                }
                else -> ""
            }
            sendKeyNative(key)
        }else if(actionType == DeviceEvent.CommandType.SEND_PAIR_KEY){
            // The value must be the PIN as a String; any other type makes the cast throw
            // ClassCastException.
            pinNative(rawDevice.ipAddress, rawDevice.port, value as String, externalCacheDir.plus("/"))
        }
    }

    fun setGlobalParam(key: Any, value: Any) {

    }

    override fun getSupportBrand(): List<DeviceBrand> {
        return listOf(DeviceBrand.APPLE)
    }

    private external fun connectNative(ip: String, port: Int, cacheDir: String?)

    private external fun disconnectNative()

    private external fun pauseNative()

    private external fun playNative()

    private external fun sendKeyNative(key: String)

    private external fun startPlayMediaNative(url: String)

    private external fun stopNative()

    private external fun pinNative(ip: String, port: Int, pincode: String, cacheDir: String?)

    fun pause() {
        pauseNative()
    }

    fun resume() {
        playNative()
    }

    fun startPlay(url: String) {
        startPlayMediaNative(url)
    }

    fun stopPlay() {
        stopNative()
    }

    private external fun seekNative(position: Double)
    fun seek(position: Double) {
        seekNative(position)
    }

    private external fun sendKeyCodeNative(keyCode: Int, action: Int)

    /**
     * Stays null until connect or disconnect gets an AirPlayDevice; while null, the IP-matched
     * methods do nothing.
     */
    private var lastTriggerDevice: AirPlayDevice? = null

    fun onError(ip: String, code: Int){
        lastTriggerDevice?.let {
            if(it.ipAddress == ip){
                var connectError = ConnectError.CUSTOM_ERROR
                // Only code 1 becomes CONNECT_FAILED; any other code, such as 5, is reported as
                // CUSTOM_ERROR.
                when(code){
                    ERROR_CONNECT_FAILED -> connectError = ConnectError.CONNECT_FAILED
                }
                airplayControllerListeners.forEach{listener->
                    listener.onDeviceError(it.deviceId, connectError)
                }
            }
        }
    }

    fun onRequirePin(ip: String) {
        lastTriggerDevice?.let {
            if(it.ipAddress == ip){
                // Listeners get PAIRING first, then a custom event naming the PIN-code screen; the
                // PIN reaches pinNative through remoteAction with SEND_PAIR_KEY.
                airplayControllerListeners.forEach{listener->
                    listener.onDeviceStatusChanged(it.deviceId, ConnectionState.PAIRING)
                }
                airplayControllerListeners.forEach{listener->
                    listener.onEvent(DeviceEvent(DeviceEvent.EventType.DEVICE_CUSTOM_EVENT, DeviceEvent.DataKey.REQUIRE_PAIRING, DeviceService.ConnectScreen.PIN_CODE))
                }
            }
        }
    }

    fun onConnectResult(ip: String, isSuccess: Boolean) {
        lastTriggerDevice?.let {
            if(it.ipAddress == ip){
                airplayControllerListeners.forEach{listener->
                    listener.onDeviceStatusChanged(it.deviceId, if(isSuccess) ConnectionState.CONNECTED else  ConnectionState.DISCONNECTED)
                }
            }
        }
    }

    fun onPlayStateUpdate(state: String, totalTime: Double, playTime: Double) {
        // Unlike the connection methods, this has no IP filter and notifies every listener
        // whatever lastTriggerDevice is.
        airplayControllerListeners.forEach { it.onDeviceLost(state) }
    }

    fun init(context: Context){
        // A missing native library is caught and ignored, which also skips setting the cache path
        // and leaves it empty.
        try {
            System.loadLibrary("airplay_jni")
            externalCacheDir = context.externalCacheDir?.absolutePath ?: ""
        }catch(error: UnsatisfiedLinkError){

        }
    }

    /**
     * Empty until init succeeds; connect and pairing append "/" to it.
     */
    private var externalCacheDir = ""
    private const val ERROR_CONNECT_FAILED = 1

    private external fun togglePlayPauseNative()
    fun togglePlayPause() {
        togglePlayPauseNative()
    }
}
