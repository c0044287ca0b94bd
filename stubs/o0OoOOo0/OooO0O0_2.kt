// Stand-in for the Firebase components runtime's provider (obfuscated, not served): hands out one component.
package o0OoOOo0

fun interface OooO0O0_2<T> {
    fun get(): T
}
