// Stand-in for Firebase Crashlytics' native component (obfuscated, not served): the native crash reporter, none here.
package o0Oo0ooO

interface OooO00o_2
