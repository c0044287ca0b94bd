/*
 * Turns a successful channel-list reply into a DEVICE_CUSTOM_EVENT keyed CHANNEL_LIST for
 * ConnectSdkControl.listener.
 */
package app.remote

import app.channel.ChannelInfo
import app.connect.ConnectSdkControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import device.DeviceEvent

/**
 * チャンネル一覧の取得結果を DeviceEvent として通知するリスナー
 */
class ChannelListResponseHandler : ResponseListener<List<ChannelInfo>> {

    /**
     * Errors are ignored, so a failed request sends no event.
     */
    override fun onError(error: ServiceCommandError?) {
    }

    override fun onSuccess(responseObject: List<ChannelInfo>?) {
        val channelList = responseObject as List<*>?
        // 通知先が無くてもイベントは作成します。
        val event = DeviceEvent(
            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT
            , DeviceEvent.DataKey.CHANNEL_LIST
            , channelList)
        // A null list is still forwarded, and when no listener is set the event is dropped.
        ConnectSdkControl.listener?.handleEvent(event)
    }
}
