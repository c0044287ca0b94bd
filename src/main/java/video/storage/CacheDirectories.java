/*
 * Keeps four video cache folders under a base directory within their per-folder file limits from
 * AdApiCall. trimOldFiles lists each folder as an IndexedFiles group, sorts its files and deletes
 * those beyond the kept count. Before deleting, it collects the cache and temp file paths of every
 * open CacheMediaDataSource and every PreloadTask, and skips those paths. Folder paths are derived
 * from baseDir on first use, cached, and created on disk if absent.
 */
package video.storage;

import ads.AdApiCall;
import app.files.FileCallback;
import app.files.IndexedFiles;
import browser.customtabs.CachePathResolver;
import belreno.PreloadManager;
import belreno.PreloadTask;
import video.source.CacheMediaDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CacheDirectories implements FileCallback {
    /**
     * Each folder path stays null until its getter first runs; setBaseDir must come before that,
     * because cached paths are not rebuilt when baseDir changes.
     */
    public String baseDir = null, rewardFullDir = null, brandDir = null, splashDir = null, defaultDir = null;

    public final String getDefaultDir() {
        if (defaultDir == null) {
            defaultDir = baseDir + File.separator + "video_default";
            File dir = new File(defaultDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return defaultDir;
    }

    public final String getRewardFullDir() {
        if (rewardFullDir == null) {
            rewardFullDir = baseDir + File.separator + "video_reward_full";
            File dir = new File(rewardFullDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return rewardFullDir;
    }


    public final void setBaseDir(String dir) {
        baseDir = dir;
    }

    /**
     * Synchronized so two trims cannot delete from the same folders at once.
     */
    public final synchronized void trimOldFiles() {
        Set<String> activePaths = null;
        for (IndexedFiles it : listCacheGroups()) {
            // Groups with fewer files than their limit are skipped; the active path set is built
            // only once a group needs trimming.
            if (it.files == null || it.files.length < it.index) continue;
            if (activePaths == null) activePaths = collectActivePaths();
            // Keeps two fewer files than the limit, never fewer than zero; e.g. limit 5 with 7
            // files keeps the first 3 after sorting and may delete the other 4, while limit 1
            // keeps none.
            int indexX = it.index - 2;
            if (indexX < 0) {
                indexX = 0;
            }
            File[] files = it.files;
            if (indexX < 0 || files == null) continue;
            try {
                if (files.length > indexX) {
                    List<File> fileList = Arrays.asList(files);
                    // The kept files are the first entries under NewestFirstComparator's order, so
                    // the deleted ones are those sorted after them.
                    Collections.sort(fileList, new NewestFirstComparator());
                    // Delete everything past the kept files, except files still in use
                    for (int i = indexX; i < fileList.size(); i++) {
                        if (!activePaths.contains(fileList.get(i).getAbsolutePath())) {
                            fileList.get(i).delete();
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public final ArrayList<IndexedFiles> listCacheGroups() {
        ArrayList<IndexedFiles> fileGroups = new ArrayList<>();
        File[] filesRD = new File(getRewardFullDir()).listFiles();
        fileGroups.add(new IndexedFiles(filesRD, AdApiCall.maxRewardFullFiles));
        File[] filesSplash = new File(getSplashDir()).listFiles();
        fileGroups.add(new IndexedFiles(filesSplash, AdApiCall.maxSplashFiles));
        // The brand folder is derived and created inline here, the same way as in the other folder
        // getters.
        if (brandDir == null) {
            brandDir = baseDir + File.separator + "video_brand";
            File brandFile = new File(brandDir);
            if (!brandFile.exists()) {
                brandFile.mkdirs();
            }
        }
        File[] filesBrand = new File(brandDir).listFiles();
        fileGroups.add(new IndexedFiles(filesBrand, AdApiCall.maxBrandFiles));
        File[] filesDF = new File(getDefaultDir()).listFiles();
        int defaultIndex = AdApiCall.maxDefaultFiles;
        fileGroups.add(new IndexedFiles(filesDF, defaultIndex));

        return fileGroups;
    }

    /**
     * Both the final cache file and its temp file are added, since either may be open while a
     * download or playback is in progress.
     */
    public static HashSet<String> collectActivePaths() {
        HashSet<String> out = new HashSet<>();
        for (CacheMediaDataSource cur : CacheMediaDataSource.instances.values()) {
            if (cur != null) {
                com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 curRq = cur.task;
                if (curRq != null) {
                    out.add(CachePathResolver.getCacheFile(curRq.ys(), curRq.uLe()).getAbsolutePath());
                    out.add(CachePathResolver.getTempFile(curRq.ys(), curRq.uLe()).getAbsolutePath());
                }
            }
        }
        for (PreloadTask curRq : PreloadManager.tasks.values()) {
            if (curRq != null) {
                com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 req = curRq.request;
                if (req != null) {
                    out.add(CachePathResolver.getCacheFile(req.ys(), req.uLe()).getAbsolutePath());
                    out.add(CachePathResolver.getTempFile(req.ys(), req.uLe()).getAbsolutePath());
                }
            }
        }
        return out;
    }

    public final String getSplashDir() {
        if (splashDir == null) {
            splashDir = baseDir + File.separator + "video_splash";
            File dir = new File(splashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return splashDir;
    }
}
