// Stand-in for a text-processing library's input a command reads from.
package text

interface TextSource
