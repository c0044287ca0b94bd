// Stand-in for an analytics SDK's view indexer (obfuscated, not served under this name): without the SDK's settings no views are indexed.
package indexing

class ViewTracker {
    fun trackViews() {}
}
