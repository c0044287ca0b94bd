// Stand-in for a futures library's already-completed future (obfuscated, not served under this name): holds its value.
package concurrent

class ImmediateFuture(@JvmField val value: Any?)
