/*
 * Groups the mediation name with the library and adapter version strings.
 */
package app.ads4

data class MediationBodyFields(val mediationName: String, val libraryVersion: String, val adapterVersion: String)
