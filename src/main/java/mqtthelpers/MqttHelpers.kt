package mqtthelpers

import app.tvremote.MessageType
import app.tvremote.PublishTopic
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5PublishBuilder
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5PublishResult
import com.hivemq.client.mqtt.mqtt5.message.subscribe.Mqtt5Subscription
import org.json.JSONObject
import java.util.concurrent.CompletableFuture

/**
 * Topics of the TV's remote broker: the remote publishes under /remoteapp/tv/ and the TV answers
 * under /remoteapp/mobile/, both keyed by the client id.
 */
typealias PublishStart = Mqtt5PublishBuilder.Send<CompletableFuture<Mqtt5PublishResult>>
typealias PublishRequest = Mqtt5PublishBuilder.Send.Complete<CompletableFuture<Mqtt5PublishResult>>

/** Sets the topic of the request the remote publishes. */
fun PublishStart.createSourceReader(type: PublishTopic, clientId: String): PublishRequest {
    val topic = when (type) {
        PublishTopic.CONNECT -> "/remoteapp/tv/ui_service/$clientId/actions/vidaa_app_connect"
        PublishTopic.SEND_PAIR -> "/remoteapp/tv/ui_service/$clientId/actions/authenticationcode"
        PublishTopic.CLOSE_PAIR -> "/remoteapp/tv/ui_service/$clientId/actions/authenticationcodeclose"
        PublishTopic.GET_TOKEN -> "/remoteapp/tv/platform_service/$clientId/data/gettoken"
        PublishTopic.SEND_KEY -> "/remoteapp/tv/remote_service/$clientId/actions/sendkey"
        PublishTopic.GET_SOURCE_LIST -> "/remoteapp/tv/ui_service/$clientId/actions/sourcelist"
        PublishTopic.CHANGE_SOURCE -> "/remoteapp/tv/ui_service/$clientId/actions/changesource"
        PublishTopic.CHANGE_VOLUME -> "/remoteapp/tv/ui_service/$clientId/actions/changevolume"
        PublishTopic.GET_VOLUME -> "/remoteapp/tv/ui_service/$clientId/actions/getvolume"
        PublishTopic.GET_APPS -> "/remoteapp/tv/ui_service/$clientId/actions/applist"
        PublishTopic.LAUNCH_APP -> "/remoteapp/tv/ui_service/$clientId/actions/launchapp"
        PublishTopic.SEND_TEXT -> "/remoteapp/tv/remote_service/$clientId/actions/input"
    }
    return topic(topic)
}

/** The map, as a JSON object, becomes the payload. */
fun PublishRequest.parseJsonMap(values: Map<*, *>): PublishRequest =
    payload(JSONObject(values).toString().toByteArray(Charsets.UTF_8))

/** Publishes at most once, as the TV expects. */
fun PublishRequest.applyQos(): PublishRequest = qos(MqttQos.AT_MOST_ONCE)

/** Adds one subscription (at most once) for each topic the TV answers on. */
fun Mqtt5AsyncClient.Mqtt5SubscribeAndCallbackBuilder.Start.buildSubscriptions(
    types: List<MessageType>,
    clientId: String,
): Mqtt5AsyncClient.Mqtt5SubscribeAndCallbackBuilder.Complete {
    val subscriptions = types.map { type ->
        val topic = when (type) {
            MessageType.SUB_REQUEST_PAIR -> "/remoteapp/mobile/$clientId/ui_service/data/authentication"
            MessageType.SUB_SEND_PAIR -> "/remoteapp/mobile/$clientId/ui_service/data/authenticationcode"
            MessageType.SUB_GET_TOKEN -> "/remoteapp/mobile/$clientId/platform_service/data/tokenissuance"
            MessageType.SUB_REQUEST_SOURCE_LIST -> "/remoteapp/mobile/$clientId/ui_service/data/sourcelist"
            MessageType.SUB_CHANGE_VOLUME -> "/remoteapp/mobile/broadcast/platform_service/actions/volumechange"
            MessageType.SUB_GET_APPS -> "/remoteapp/mobile/$clientId/ui_service/data/applist"
        }
        Mqtt5Subscription.builder().topicFilter(topic).qos(MqttQos.AT_MOST_ONCE).build()
    }
    // Throws when the list is empty: a subscribe needs at least one subscription.
    return addSubscriptions(subscriptions)
}
