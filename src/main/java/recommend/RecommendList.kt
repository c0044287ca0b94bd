package recommend

import app.settings.bootstrap.AppSettings

/** The sibling apps that the settings screens recommend: each package that AppSettings.remoteApps describes. */
val recommendList: List<String>
    get() = AppSettings.remoteApps.keys.toList()
