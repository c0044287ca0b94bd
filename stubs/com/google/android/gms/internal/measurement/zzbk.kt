// Stand-in for Google Analytics for Firebase's script function names (obfuscated, not served here): a function known by its name.
package com.google.android.gms.internal.measurement

enum class zzbk
