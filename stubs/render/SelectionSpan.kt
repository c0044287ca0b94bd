// Stand-in for a text library's animation phase of a selection.
package render

interface SelectionSpan
