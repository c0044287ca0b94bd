// Stand-in for a protocol library's outgoing message.
package messages

interface MessageData
