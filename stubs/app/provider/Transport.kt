// Stand-ins for the transport library's event and the backend context it is sent under.
package app.provider

class TransportContext(val backendName: String, val priority: Priority, val extras: ByteArray?) {
    enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
}

class TransportEvent(
    private val transportName: String,
    private val payload: EncodedPayload,
    private val timestampMs: Long,
    private val uptimeMs: Long,
    private val code: Int?,
    private val productId: Int?,
    private val pseudonymousId: String?,
    private val clearBlob: ByteArray?,
    private val encryptedBlob: ByteArray?,
    private val metadata: Map<String, String>,
) {
    fun transportName(): String = transportName
    fun encodedPayload(): EncodedPayload = payload
    fun timestampMs(): Long = timestampMs
    fun uptimeMs(): Long = uptimeMs
    fun code(): Int? = code
    fun productId(): Int? = productId
    fun pseudonymousId(): String? = pseudonymousId
    fun clearBlob(): ByteArray? = clearBlob
    fun encryptedBlob(): ByteArray? = encryptedBlob
    fun metadata(): Map<String, String> = metadata

    class EncodedPayload(val encoding: Encoding, val bytes: ByteArray)

    class Encoding(val value: String)
}
