/*
 * Pairs a session id with its untyped backend session object.
 */
package app.cast.setup

data class UniversalSession(val id: String, val rawSession: Any)
