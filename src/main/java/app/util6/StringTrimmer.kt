package app.util6

/** Shortens text for analytics parameters. */
object StringTrimmer {
    /** The first maxLength characters of text, or all of it when shorter. */
    fun take(maxLength: Int, text: String): String = text.take(maxLength)
}
