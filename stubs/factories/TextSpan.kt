// Stand-in for the text library's styled span: text with the resolver of its font.
package factories

import descriptors.FontSpecGroup

class SpanResolver(val fontSpecGroup: FontSpecGroup)

class TextSpan(val text: String, val resolver: SpanResolver)
