/*
 * Immutable value naming one URL action; equality compares only actionName.
 */
package app.ads4

internal data class UrlActionResult(val actionName: String)
