package app.ads4

import java.util.regex.Pattern

/**
 * Places a script tag in an HTML document next to the first match of a pattern that does not
 * fall inside an HTML comment. The patterns go from the best place (ahead of the page's own
 * scripts, inside head) to the worst (after the document's prologue).
 */
internal object HtmlScriptInjector {
    val firstBeforePattern: Pattern = Pattern.compile("<script\\b", Pattern.CASE_INSENSITIVE)
    val firstAfterPattern: Pattern = Pattern.compile("<head\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    val secondBeforePattern: Pattern = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE)
    val secondAfterPattern: Pattern = Pattern.compile("<html\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    val thirdBeforePattern: Pattern = Pattern.compile("<body\\b", Pattern.CASE_INSENSITIVE)
    val thirdAfterPattern: Pattern = Pattern.compile("<!DOCTYPE\\b[^>]*>", Pattern.CASE_INSENSITIVE)
    val lastAfterPattern: Pattern = Pattern.compile("<\\?xml\\b[^>]*\\?>", Pattern.CASE_INSENSITIVE)

    fun insertBeforeMatch(html: String, builder: StringBuilder, pattern: Pattern, tag: String, comments: Array<IntArray>): Boolean {
        val at = firstMatch(html, pattern, comments, false)
        if (at < 0) return false
        builder.append(html, 0, at).append(tag).append(html, at, html.length)
        return true
    }

    fun insertAfterMatch(html: String, builder: StringBuilder, pattern: Pattern, tag: String, comments: Array<IntArray>): Boolean {
        val at = firstMatch(html, pattern, comments, true)
        if (at < 0) return false
        builder.append(html, 0, at).append(tag).append(html, at, html.length)
        return true
    }

    /** Start (or end) offset of the first match outside every comment, or -1. */
    private fun firstMatch(html: String, pattern: Pattern, comments: Array<IntArray>, end: Boolean): Int {
        val matcher = pattern.matcher(html)
        while (matcher.find()) {
            val start = matcher.start()
            if (comments.none { start >= it[0] && start <= it[1] }) return if (end) matcher.end() else start
        }
        return -1
    }
}
