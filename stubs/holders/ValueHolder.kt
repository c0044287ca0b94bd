// Stand-in for an SDK's value holder (obfuscated, not served under this name): something that holds one value.
package holders

interface ValueHolder {
    val value: Any?
}
