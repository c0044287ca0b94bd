/*
 * Keeps the shared map of live preload tasks keyed by request.uLe(); cancel removes a request's
 * task and sets its cancelled flag, which the download loop polls.
 */
package belreno;

import com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 主要用途：处理视频预加载任务的取消。
 */
public final class PreloadManager {
    public static final ConcurrentHashMap<String, PreloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * 取消对应的任务
     */
    public static synchronized void cancel(OooO00o_2 request) {
        PreloadTask task = tasks.remove(request.uLe());
        if (task != null) {
            task.cancelled = true;
        }
        request.HFI();
        request.uLe();
    }
}
