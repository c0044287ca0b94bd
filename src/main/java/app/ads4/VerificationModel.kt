/*
 * Value holder for one verification entry: its URL, vendor and parameter string.
 */
package app.ads4

data class VerificationModel(val url: String, val vendor: String, val params: String)
