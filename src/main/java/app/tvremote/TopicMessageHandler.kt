/*
 * Routes incoming MQTT publishes to a callback. Each payload is decoded as UTF-8, and a
 * MessageType is picked from substrings of the topic. The payload is then parsed into a JSONObject
 * according to that type, with JSON arrays wrapped under a single key. The callback runs with the
 * type and the object only when a type matched and parsing produced an object; other messages are
 * dropped without notice.
 */
package app.tvremote

import java.util.function.Consumer
import kotlin.NoWhenBranchMatchedException
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONObject

class TopicMessageHandler(val callback: (Any?, Any?) -> Any?) : Consumer<Mqtt5Publish> {
    override fun accept(arg: Mqtt5Publish) {
        val message = arg
        val topic = message.topic.toString()
        val payload = message.payloadAsBytes
        var str = String(payload, Charsets.UTF_8)

        // "authenticationcode" is checked first, since it also contains "authentication"
        var messageType: MessageType? = null
        // Matching is case-sensitive and the first match wins, so a topic holding several keywords
        // takes the earliest branch. Topics with none of the keywords are ignored.
        messageType = if (topic.contains(
                        "authenticationcode",
                        false,
                )
        ) {
            MessageType.SUB_SEND_PAIR
        } else if (topic.contains(
                        "authentication",
                        false
                )
        ) {
            MessageType.SUB_REQUEST_PAIR
        } else if (topic.contains(
                        "tokenissuance",
                        false,
                )
        ) {
            MessageType.SUB_GET_TOKEN
        } else if (topic.contains(
                        "sourcelist",
                        false,
                )
        ) {
            MessageType.SUB_REQUEST_SOURCE_LIST
        } else if (topic.contains(
                        "volumechange",
                        false,
                )
        ) {
            MessageType.SUB_CHANGE_VOLUME
        } else if (topic.contains(
                        "applist",
                        false
                )
        ) {
            MessageType.SUB_GET_APPS
        } else {
            null
        }
        if (messageType != null) {
            var jsonObject: JSONObject? = null
            try {
                // Branches go by ordinal, so they depend on the declaration order of MessageType;
                // reordering that enum changes which parser each topic gets.
                when (messageType.ordinal) {
                    0 -> {
                        // a pair request is only reported for an empty JSON string payload
                        if (str == "\"\"") {
                            jsonObject = JSONObject()
                        }
                    }
                    1 -> {
                        jsonObject = JSONObject(str)
                    }
                    2 -> {
                        jsonObject = JSONObject(str)
                    }
                    3 -> {
                        // The list is stored under the key "sourece_list" exactly as spelled, and
                        // readers of the callback object must use that key.
                        val j = JSONArray(str)
                        jsonObject = JSONObject()
                        jsonObject.put("sourece_list", j)
                    }
                    4 -> {
                        jsonObject = JSONObject(str)
                    }
                    5 -> {
                        val j = JSONArray(str)
                        jsonObject = JSONObject()
                        jsonObject.put("app_list", j)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } catch (e: Exception) {

            }

            // jsonObject is null here after a parse exception or a non-empty pair payload. The
            // exception is swallowed, so malformed JSON is silently dropped.
            if (jsonObject != null) {
                this.callback.invoke(messageType, jsonObject)
            }
        }
    }
}
