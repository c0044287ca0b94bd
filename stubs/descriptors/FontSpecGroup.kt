// Stand-in for the text library's group of font specs that a span resolves against.
package descriptors

class FontSpecGroup(val families: List<String>)
