/*
 * Runnable that sets up CastProvider with the application and a package name, then adds
 * DeviceManager.driverListener to it.
 */
package app.infrared.load;

import com.dalvevan.universal.remote.UniversalApplication;

import app.mediarouter.tasks.CastProvider;

public final class ApplicationInitTask implements Runnable {
    public final UniversalApplication application;
    public final String name;

    public ApplicationInitTask(UniversalApplication universalApplication, String str) {
        this.application = universalApplication;
        this.name = str;
    }

    @Override
    public final void run() {
        CastProvider castProvider = CastProvider.INSTANCE;
        UniversalApplication universalApplication = application;
        String appPackageName = this.name;
        // Initialization runs before the listener is added, so the listener joins a provider
        // already set up for this application.
        CastProvider.initialize(universalApplication, appPackageName);
        CastProvider.addListener(DeviceManager.driverListener);
    }
}
