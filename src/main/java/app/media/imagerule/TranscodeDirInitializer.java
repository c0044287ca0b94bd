/*
 * Resets the transcode folder under the app's external cache directory, then records it in
 * ImageRuleFactory.cacheDir and clears its contents.
 */
package app.media.imagerule;

import com.dalvevan.universal.remote.UniversalApplication;

import java.io.File;

public final class TranscodeDirInitializer implements Runnable {
    @Override
    public final void run() {
        UniversalApplication instance = UniversalApplication.instance;
        UniversalApplication instance2 = UniversalApplication.InstanceAccessor.getInstance();
        File externalCacheDir = instance2.getExternalCacheDir();
        // When no external cache directory is available, nothing happens and cacheDir keeps its
        // earlier value.
        if (externalCacheDir != null) {
            File file = new File(androidx.activity.result.OooO0Oo_2.OooO0OO(externalCacheDir.getAbsolutePath(), "/transcode"));
            // cacheDir is assigned before the folder is cleared, so it points at the folder even
            // when the clearing removes files.
            ImageRuleFactory.cacheDir = file;
            ImageRuleFactory.INSTANCE.getClass();
            ImageRuleFactory.deleteRecursively(file);
        }
    }
}
