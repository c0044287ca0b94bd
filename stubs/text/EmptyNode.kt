// Stand-in for the text toolkit's empty placeholder node.
package text

object EmptyNode
