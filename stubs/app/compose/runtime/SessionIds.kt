// Stand-in for the sessions library's session-id form: a UUID without its dashes, in lower case.
package app.compose.runtime

import java.util.Locale

fun String.toSessionId(): String = replace("-", "").lowercase(Locale.ROOT)
