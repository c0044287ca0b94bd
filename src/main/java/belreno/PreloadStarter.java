/*
 * Starts preloading for a request: under the PreloadManager.class monitor it reuses or creates the
 * task for request.uLe() and attaches the callback, then trims old cache files.
 */
package belreno;

import android.content.Context;

import api.AdApiCall;
import cache.CacheFileCallback;
import com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2;
import app.files.FileCallback;
import app.task.TaskCallbacks;

/**
 * 主要用途：启动或管理视频预加载任务。
 */
public final class PreloadStarter implements TaskCallbacks {

    public final void start(Context context, OooO00o_2 request, TaskCallbacks.TaskCallback callback) {
        // 同步加锁代码块，防止并发错误
        synchronized (PreloadManager.class) {
            // This holds the same monitor that the static synchronized cancel uses, so lookup,
            // insert and addListener cannot interleave with a cancel.
            if (request != null) {
                // 从已有任务中查找是否存在相同标识的任务
                PreloadTask task = PreloadManager.tasks.get(request.uLe());

                if (task == null) {
                    // 若任务不存在，创建新任务并放入任务集合
                    task = new PreloadTask(context, request);
                    PreloadManager.tasks.put(request.uLe(), task);
                    request.HFI();
                    request.uLe();
                }
                task.addListener(callback);
                request.HFI();
                request.uLe();
            }
        }
        // 如果文件回调对象不为空，执行清理旧文件的操作
        FileCallback fileCallback = AdApiCall.fileCallback;
        // A null request still reaches this step; the field must hold a CacheFileCallback or the
        // cast throws ClassCastException.
        if (fileCallback != null) ((CacheFileCallback) fileCallback).trimOldFiles();
    }
}
