package app.compose.runtime

/**
 * A one-argument callback whose argument type each caller fixes: the IR response dialog passes
 * true, false or null, a timer passes a Long.
 */
typealias Callback = (Any?) -> Unit
