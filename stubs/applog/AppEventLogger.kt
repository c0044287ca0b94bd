// Stand-in for an analytics SDK's app-event logger (obfuscated, not served under this name): bound to the application context, it sends nothing.
package applog

import android.content.Context

class AppEventLogger(val context: Context?)
