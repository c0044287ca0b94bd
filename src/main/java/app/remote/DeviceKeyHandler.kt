/*
 * Translates remote-control operations into Connect SDK calls on the target device. onRemoteAction
 * receives an operation enum and an untyped data value, picks a branch by comparing the operation
 * with CommandType or DataKey constants, checks that data has the expected type, and looks up the
 * needed capability on device.device. Key events use keyNames, which is filled once in init, to
 * map Android key codes to the names passed to sendKeyValue. Channel and input lists go back as
 * DEVICE_CUSTOM_EVENT events to ConnectSdkControl.listener, either at once or later through
 * ChannelListResponseHandler.
 */
package app.remote

import android.util.SparseArray
import android.view.KeyEvent
import app.connect.ConnectSdkControl
import app.connect.DeviceEntry
import app.connect.RemoteActionHandler
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ChannelControl
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyValueControl
import com.connectsdk.service.capability.TextInputControl
import app.channel.ChannelInfo
import device.DeviceEvent

// このクラスは、RemoteActionHandlerクラスを継承しています。
// 継承を使うことで、同じクラスを複数用意しなくても、過去に書いたコードを使い回すことができます。
class DeviceKeyHandler : RemoteActionHandler() {

    // このSparseArray型の変数「keyNames」は、整数型のインデックスを持ち、文字列を値として持つデータをキーバリューのペア
    //（例：{0, "apple"}, {1, "banana"}, {2, "cherry"}）の形式で格納します。
    val keyNames = SparseArray<String>()
    // この文字列型の変数「playPauseKey」に Pause を代入します。
    val playPauseKey = "Pause"

    // 変数の初期化ブロックです。
    init {
        // キーコードごとに、デバイスへ送るキー名を登録します。
        keyNames.append(KeyEvent.KEYCODE_CHANNEL_UP, "ChannelUp")
        // Entries are added once, at construction. SparseArray.append is tuned for keys larger
        // than any already stored, but it still places out-of-order keys correctly, and a repeated
        // key would overwrite the earlier name.
        keyNames.append(KeyEvent.KEYCODE_CHANNEL_DOWN, "ChannelDown")
        keyNames.append(KeyEvent.KEYCODE_VOLUME_MUTE, "Mute")
        keyNames.append(KeyEvent.KEYCODE_VOLUME_UP, "VolumeUp")
        keyNames.append(KeyEvent.KEYCODE_VOLUME_DOWN, "VolumeDown")
        keyNames.append(KeyEvent.KEYCODE_TV_AUDIO_DESCRIPTION, "Audio")
        keyNames.append(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK, "MediaAudioTrack")
        keyNames.append(KeyEvent.KEYCODE_MEDIA_STOP, "Stop")
        keyNames.append(KeyEvent.KEYCODE_MEDIA_REWIND, "Rewind")
        keyNames.append(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, "Forward")
        keyNames.append(KeyEvent.KEYCODE_MEDIA_RECORD, "Rec")
        keyNames.append(KeyEvent.KEYCODE_PROG_RED, "Red")
        keyNames.append(KeyEvent.KEYCODE_PROG_GREEN, "Green")
        keyNames.append(KeyEvent.KEYCODE_PROG_YELLOW, "Yellow")
        keyNames.append(KeyEvent.KEYCODE_PROG_BLUE, "Blue")
        keyNames.append(KeyEvent.KEYCODE_DPAD_UP, "Up")
        keyNames.append(KeyEvent.KEYCODE_DPAD_DOWN, "Down")
        keyNames.append(KeyEvent.KEYCODE_DPAD_LEFT, "Left")
        keyNames.append(KeyEvent.KEYCODE_DPAD_RIGHT, "Right")
        keyNames.append(KeyEvent.KEYCODE_ENTER, "Confirm")
        keyNames.append(KeyEvent.KEYCODE_0, "Num0")
        keyNames.append(KeyEvent.KEYCODE_1, "Num1")
        keyNames.append(KeyEvent.KEYCODE_2, "Num2")
        keyNames.append(KeyEvent.KEYCODE_3, "Num3")
        keyNames.append(KeyEvent.KEYCODE_4, "Num4")
        keyNames.append(KeyEvent.KEYCODE_5, "Num5")
        keyNames.append(KeyEvent.KEYCODE_6, "Num6")
        keyNames.append(KeyEvent.KEYCODE_7, "Num7")
        keyNames.append(KeyEvent.KEYCODE_8, "Num8")
        keyNames.append(KeyEvent.KEYCODE_9, "Num9")
        // KEYCODE_11 and KEYCODE_12 map to Num11 and Num12, so the numeric names are not limited
        // to single digits.
        keyNames.append(KeyEvent.KEYCODE_11, "Num11")
        keyNames.append(KeyEvent.KEYCODE_12, "Num12")
        keyNames.append(KeyEvent.KEYCODE_NUMPAD_DOT, "DOT")
        keyNames.append(KeyEvent.KEYCODE_HOME, "Home")
        // BACK and ESCAPE are both mapped, to Return and Exit, so each Android key reaches the
        // device under a distinct name.
        keyNames.append(KeyEvent.KEYCODE_BACK, "Return")
        keyNames.append(KeyEvent.KEYCODE_ESCAPE, "Exit")
        keyNames.append(KeyEvent.KEYCODE_TV, "Tv")
        keyNames.append(KeyEvent.KEYCODE_TV_ANTENNA_CABLE, "TvAntennaCable")
        keyNames.append(KeyEvent.KEYCODE_TV_INPUT, "TvInput")
        // POWER, WAKEUP and SLEEP each get their own name and are sent as plain key values, like
        // any other entry.
        keyNames.append(KeyEvent.KEYCODE_POWER, "TvPower")
        keyNames.append(KeyEvent.KEYCODE_WAKEUP, "WakeUp")
        keyNames.append(KeyEvent.KEYCODE_SLEEP, "Sleep")
        keyNames.append(KeyEvent.KEYCODE_TV_TERRESTRIAL_ANALOG, "TvAnalog")
        keyNames.append(KeyEvent.KEYCODE_PICTSYMBOLS, "PictureMode")
        keyNames.append(KeyEvent.KEYCODE_CAPTIONS, "ClosedCaption")
        keyNames.append(KeyEvent.KEYCODE_INFO, "Display")
        keyNames.append(KeyEvent.KEYCODE_GUIDE, "GGuide")
        keyNames.append(KeyEvent.KEYCODE_SYM, "SyncMenu")
        keyNames.append(KeyEvent.KEYCODE_MENU, "ActionMenu")
        // Any key code not listed here, apart from media play/pause, gives null on lookup and is
        // not sent.
        keyNames.append(KeyEvent.KEYCODE_HELP, "Help")
    }

    /**
     * Returns nothing and reports no failure. An operation with no matching branch, data of the
     * wrong type, or a device without the needed capability all end with no call made. Only the
     * list branches report back, through ConnectSdkControl.listener.
     */
    override fun onRemoteAction(device: DeviceEntry, operation: Enum<*>?, data: Any?) {

        // 変数「receiver」には、DeviceEntry型の引数「device」が持つ ConnectableDevice（操作対象のデバイス）を代入します。
        val receiver = device.device

        // The when has no subject, so branches are tried top to bottom by equality on the nullable
        // operation, and a null operation matches none of them. The last two branches compare
        // against DataKey values rather than CommandType, so callers must pass those constants as
        // the operation. Only SEND_PAIR_KEY calls the device without a capability lookup.
        when {
            // もし、変数「operation」が「SEND_PAIR_KEY」だったら、
            operation == DeviceEvent.CommandType.SEND_PAIR_KEY -> {
                // もし、指定された変数「data」がString型だったら、
                if (data is String) {
                    // 変数「receiver」を使って、ペアリングキーを送ります。
                    receiver.sendPairingKey(data)
                }
            }
            // もし、変数「operation」が「KEY_EVENT」だったら、
            operation == DeviceEvent.CommandType.KEY_EVENT -> {
                // もし、指定された変数「data」がInt型だったら、
                if (data is Int) {
                    // 変数「keycode」に、data の整数値を代入します。
                    val keycode = data
                    // 変数「keycode」が KEYCODE_MEDIA_PLAY_PAUSE なら「Pause」を送ります。
                    (when (keycode) {
                        // Play/pause is resolved before the table lookup because
                        // KEYCODE_MEDIA_PLAY_PAUSE is not in keyNames. For example, data =
                        // KEYCODE_DPAD_UP gives Up and a call to sendKeyValue("Up", null), while
                        // an unmapped code gives null and ?.run skips sending.
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playPauseKey
                        // それ以外は、keyNames から keycode に対応するキー名を取得します。
                        else -> keyNames[keycode]
                    })?.run {
                        // キー名が空でなければ、KeyValueControl を持つデバイスへ送ります。
                        if (this.isNotEmpty()) (receiver.getCapability(KeyValueControl::class.java))?.sendKeyValue(this, null)
                    }
                }
            }
            // もし、変数「operation」が「SEND_TEXT」だったら、
            operation == DeviceEvent.CommandType.SEND_TEXT -> {
                // もし、指定された変数「data」がString型だったら、
                if (data is String) {
                    // 変数「receiver」が TextInputControl を機能（capability）として持っていれば、テキストを送ります。
                    (receiver.getCapability(TextInputControl::class.java))?.sendText(data)
                }
            }
            // もし、変数「operation」が「FETCH_CHANNEL」だったら、
            operation == DeviceEvent.CommandType.FETCH_CHANNEL -> {
                // もし、指定された変数「data」がBoolean型だったら、
                if (data is Boolean) {
                    // もし、指定された変数「data」が ブール値 true を示すものだったら、
                    if (data) {
                        // 変数「receiver」が ChannelControl を機能（capability）として持っていれば、次の処理を行います。
                        (receiver.getCapability(
                            ChannelControl::class.java
                        ))?.run {
                            // チャンネル一覧の結果を受け取るリスナーとして ChannelListResponseHandler を登録します。
                            setChannelListener(ChannelListResponseHandler())
                            // The listener is set before requestChannel so that the reply reaches
                            // a fresh ChannelListResponseHandler, which sends the CHANNEL_LIST
                            // event when the device answers.
                            requestChannel()       // チャンネルをリクエストします。
                        }
                    } else {
                        // チャンネル情報を含む DeviceEvent を作成し、通知先があれば渡します。
                        val event = DeviceEvent(
                            // イベントの種別は DEVICE_CUSTOM_EVENT です。
                            DeviceEvent.EventType.DEVICE_CUSTOM_EVENT
                            // データのキーは CHANNEL_LIST です。
                            , DeviceEvent.DataKey.CHANNEL_LIST
                            // 変数「receiver」が ChannelControl を持っていなければ null、持っていれば getChannel の結果を渡します。
                            , receiver.getCapability(ChannelControl::class.java)?.channel
                        )
                        // When data is false, the current channel is read at once through the
                        // channel property and sent under the same CHANNEL_LIST key. Receivers of
                        // that key may therefore get either this value or the list from the true
                        // path. Without ChannelControl the event data is null.
                        ConnectSdkControl.listener?.handleEvent(event)
                    }
                }
            }
            // もし、変数「operation」が「LAUNCH_CHANNEL」だったら、
            operation == DeviceEvent.CommandType.LAUNCH_CHANNEL -> {
                // もし、指定された変数「data」がChannelItem型だったら、
                if (data is ChannelInfo) {
                    // 変数「receiver」が ChannelControl を機能（capability）として持っていれば、そのチャンネルを開きます。
                    (receiver.getCapability(ChannelControl::class.java))?.openChannel(data, null)
                }
            }
            // もし、変数「operation」が「INPUT_SOURCE_LIST」だったら、
            operation == DeviceEvent.DataKey.INPUT_SOURCE_LIST -> {
                // 外部入力の一覧を含む DeviceEvent を作成し、通知先があれば渡します。
                val event = DeviceEvent(
                    // イベントの種別は DEVICE_CUSTOM_EVENT です。
                    DeviceEvent.EventType.DEVICE_CUSTOM_EVENT
                    // データのキーは INPUT_SOURCE_LIST です。
                    , DeviceEvent.DataKey.INPUT_SOURCE_LIST
                    // 変数「receiver」が ExternalInputControl を持っていなければ null、持っていれば getAllExternalInputList（接続されている外部入力ソースのすべて）の結果を渡します。
                    , receiver.getCapability(ExternalInputControl::class.java)?.allExternalInputList
                )
                // data is ignored here. The event is still sent when ExternalInputControl is
                // missing, and in that case its data is null.
                ConnectSdkControl.listener?.handleEvent(event)
            }
            // もし、変数「operation」が「SWITCH_INPUT_SOURCE」だったら、
            operation == DeviceEvent.DataKey.SWITCH_INPUT_SOURCE -> {
                // もし、指定された変数「data」がExternalInputInfo型だったら、
                if (data is ExternalInputInfo) {
                    // 変数「receiver」が ExternalInputControl を機能（capability）として持っていれば、その外部入力に切り替えます。
                    (receiver.getCapability(ExternalInputControl::class.java))?.setExternalInput(
                        data, null)
                }
            }
        }
    }
}
