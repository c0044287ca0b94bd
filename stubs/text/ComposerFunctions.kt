// Stand-in for the text toolkit's saved keyed value.
package text

class ComposerFunctions {
    class Entry(val key: Any?, val value: Any?)
}
