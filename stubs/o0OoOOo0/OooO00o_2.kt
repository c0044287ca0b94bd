// Stand-in for the Firebase components runtime's deferred dependency (obfuscated, not served): a handler is told once the component is available.
package o0OoOOo0

class OooO00o_2 {
    interface OooO00o_3<T> {
        fun OooO0O0(provider: OooO0O0_2<T>)
    }
}
