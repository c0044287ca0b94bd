package app.ads4

import android.content.Context
import android.webkit.WebView

/** The web view an ad's HTML is shown in. */
open class AdWebView(context: Context) : WebView(context)
