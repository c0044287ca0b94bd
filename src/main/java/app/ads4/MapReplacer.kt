/*
 * Regex replacement callback that replaces each matched text with its value from the map. For
 * example, with the map {"a" to "b"}, a match of "a" becomes "b" and a match of "c" stays "c".
 */
package app.ads4

import java.util.LinkedHashMap

internal class MapReplacer(private val map: LinkedHashMap<String, String>) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        val key = matchResult.value
        return map[key] ?: key
    }
}
