package app.tvremote

/**
 * A message the TV publishes to the remote, named by the topic it arrives on. The first two
 * belong to pairing: the TV asks for the code, then reports the code's result.
 */
enum class MessageType {
    SUB_REQUEST_PAIR,
    SUB_SEND_PAIR,
    SUB_GET_TOKEN,
    SUB_REQUEST_SOURCE_LIST,
    SUB_CHANGE_VOLUME,
    SUB_GET_APPS,
}
