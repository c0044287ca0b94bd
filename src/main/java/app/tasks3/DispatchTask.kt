package app.tasks3

import app.discovery.TvRemoteClient
import com.dalvevan.universal.remote.ui.ConnectActivity
import com.dalvevan.universal.remote.ui.FragmentSetting
import com.dalvevan.universal.remote.ui.SplashActivity

/**
 * No-argument callback whose job is chosen by kind; target must have the type that kind casts it to.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // The Android TV remote client's key store, made on first use (its keyStoreHolder).
            1 -> return (target as TvRemoteClient).newKeyStore()
            // The Amazon remind dialog closed: its countdown is no longer needed.
            3 -> (target as ConnectActivity).cancelCountdown()
            // The language dialog closed, chosen or not: the setting row shows the language, and a tap opens it again.
            5 -> (target as FragmentSetting).run { needsRefresh = false; updateLanguageText() }
            // The app-open ad was dismissed or not shown: the splash moves on.
            else -> (target as SplashActivity).navigateToNextScreen()
        }
        return Unit
    }
}
