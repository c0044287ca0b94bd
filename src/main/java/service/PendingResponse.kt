package service

import com.connectsdk.service.capability.listeners.ResponseListener

/** A reply held until it is handed to the listener that asked for it. */
class PendingResponse(val listener: ResponseListener<Any?>?, val response: Any?)
