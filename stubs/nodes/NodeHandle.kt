// Stand-in for the UI toolkit's R8-renamed layout node that a LayoutPair holds; nothing is laid out through it here.
package nodes

class NodeHandle
