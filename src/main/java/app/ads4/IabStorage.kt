package app.ads4

import android.content.SharedPreferences

/** The preferences where the consent platform keeps the IAB consent strings (TCF, GPP). */
class IabStorage(@JvmField val prefs: SharedPreferences)
