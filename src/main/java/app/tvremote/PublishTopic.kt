package app.tvremote

/**
 * A request the remote publishes to the TV; the order is that of the topics RemoteHelpers.buildTopic
 * builds (connect, pairing code, close pairing, token, key, sources, source change, volume change,
 * volume query, app list, app launch, text input).
 */
enum class PublishTopic {
    CONNECT,
    SEND_PAIR,
    CLOSE_PAIR,
    GET_TOKEN,
    SEND_KEY,
    GET_SOURCE_LIST,
    CHANGE_SOURCE,
    CHANGE_VOLUME,
    GET_VOLUME,
    GET_APPS,
    LAUNCH_APP,
    SEND_TEXT,
}
