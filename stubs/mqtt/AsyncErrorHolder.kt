// Stand-in for a client library's error holder (not served here): an exception caught on one thread, kept to be rethrown on another.
package mqtt

class AsyncErrorHolder(@JvmField val exception: Throwable)
