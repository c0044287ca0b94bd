package app.ads4

// Server response with its status code and payload.
data class NetworkResponse2(
    val statusCode: Int, // Status code of the response.
    @JvmField
    val data: ByteArray? // Raw response payload.
) {
    override fun toString(): String {
        // contentToString lists the bytes; the default would print only an array reference.
        val dataString = data?.contentToString()
        return "CBNetworkServerResponse(statusCode=$statusCode, data=$dataString)"
    }
}
