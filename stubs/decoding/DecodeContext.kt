// Stand-in for a protocol library's decoding context.
package decoding

interface DecodeContext
