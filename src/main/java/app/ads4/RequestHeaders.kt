package app.ads4

/** What a request sends besides its URL: header fields, and for a POST its body and type. */
class RequestHeaders(val headers: Map<String, String?>?, val body: ByteArray?, val contentType: String?)
