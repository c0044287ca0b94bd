// Stand-in for a protocol library's encoded input buffer.
package encoding

interface EncodedInput
