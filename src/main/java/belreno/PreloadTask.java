/*
 * Downloads one request's media into a temp file and fans the outcome out to its listeners. The
 * first addListener call either finishes at once, when the final file exists or the temp file is
 * already long enough, or sets preloading and sends a ranged request whose body a
 * RangeDownloadListener writes into tempFile. Later listeners wait in the list until an outcome is
 * recorded, then get it replayed, all under the TaskCallback.class monitor.
 */
package belreno;

import android.content.Context;

import appcontext.AppContextProvider;
import com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2;
import browser.customtabs.CachePathResolver;
import app.task.TaskCallbacks.TaskCallback;

import com.bytedance.sdk.component.ed.ZAy.QgL;
import com.bytedance.sdk.component.ed.ZAy.par;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 预加载任务类，负责视频等资源的预加载操作
 *
 * <p>主要处理网络请求发送、文件下载与缓存、监听管理等任务。</p>
 */
public final class PreloadTask {

    public final Context context;

    public final OooO00o_2 request;
    /**
     * Set by PreloadManager.cancel and read by RangeDownloadListener after each read; volatile so
     * the download thread sees the change.
     */
    public volatile boolean cancelled = false;
    public File tempFile = null;
    public File finalFile = null;
    /**
     * Raw list, cast to TaskCallback on use; null entries can be added and every notifier skips
     * them.
     */
    public final ArrayList listeners = new ArrayList<>();
    /**
     * Once true it stays true, so later addListener calls queue or replay instead of starting a
     * second request.
     */
    public volatile boolean preloading = false;
    /** Guarded by the TaskCallback.class monitor; records the outcome already delivered. */
    private boolean notified = false;
    /**
     * With lastCode and lastMessage, this is the outcome replayed to late listeners; lastMessage
     * is only written on error.
     */
    private boolean lastError = false;
    private int lastCode = 0;
    private String lastMessage = null;

    /**
     * 构造函数，初始化预加载任务
     *
     * @param context 上下文对象
     * @param request 预加载请求对象
     */
    public PreloadTask(Context context, OooO00o_2 request) {
        this.context = context;
        this.request = request;
        // 获取临时文件路径
        this.tempFile = CachePathResolver.getTempFile(request.ys(), request.uLe());
        // 获取最终文件路径
        this.finalFile = CachePathResolver.getFinalFile(request.ys(), request.uLe());
    }

    /**
     * 通知指定任务的监听器发生错误
     *
     * @param task 预加载任务对象
     * @param request 预加载请求对象
     * @param errorCode 错误码
     * @param message 错误信息
     */
    public static void notifyError(PreloadTask task, OooO00o_2 request, int errorCode, String message) {
        // Recording the outcome before the loop, under the lock addListener takes, means a
        // listener added afterwards is answered from the stored error rather than queued and
        // missed.
        synchronized (TaskCallback.class) {
            task.notified = true;
            task.lastError = true;
            task.lastCode = errorCode;
            task.lastMessage = message;
            for (Object listener : task.listeners) {
                TaskCallback cb = (TaskCallback) listener;
                if (cb != null) cb.onError(request, errorCode, message);
            }
        }
    }

    /**
     * 安全地关闭指定的可关闭对象
     *
     * @param task 预加载任务对象
     * @param closeable 可关闭的对象
     */
    public static void closeQuietly(PreloadTask task, Closeable closeable) {
        // Close failures are swallowed so one failing resource cannot stop closeResources from
        // closing the rest.
        if (closeable != null)
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
    }

    /**
     * 将指定任务的临时文件重命名为最终文件
     *
     * @param task 预加载任务对象
     */
    public static void renameTempFile(PreloadTask task) {
        // 获取临时文件
        File temp = task.tempFile;
        // 获取最终文件
        File dest = task.finalFile;
        // A failed rename is dropped and tempFile stays, so a later task sees no final file and
        // requests a range from tempFile's length.
        try {
            // 尝试将临时文件重命名
            if (temp.renameTo(dest)) {
                return;
            }
            // 若重命名失败，抛出 IOException
            throw new IOException("Error renaming file " + temp + " to " + dest + " for completion!");
        } catch (Throwable th) {
            // 忽略重命名失败
            th.getMessage();
        }
    }

    /**
     * 通知指定预加载请求的监听器任务完成
     *
     * @param request 预加载请求对象
     * @param code 状态码
     */
    public final void notifyFinish(OooO00o_2 request, int code) {
        // Records a success, clearing lastError but leaving any earlier lastMessage, then calls
        // onFinish on each listener.
        synchronized (TaskCallback.class) {
            notified = true;
            lastError = false;
            lastCode = code;
            for (Object listener : listeners) {
                TaskCallback cb = (TaskCallback) listener;
                if (cb != null) cb.onFinish(request, code);
            }
        }
    }

    /**
     * 添加任务监听器
     *
     * @param cb 任务回调对象
     */
    public final void addListener(TaskCallback cb) {
        // 若任务正在预加载
        if (preloading) {
            // 加锁同步添加监听器
            synchronized (TaskCallback.class) {
                // With no outcome yet the callback waits in the list; once one exists it is
                // replayed directly and never stored.
                if (!notified) {
                    listeners.add(cb);
                } else if (cb != null) {
                    if (lastError) cb.onError(request, lastCode, lastMessage);
                    else cb.onFinish(request, lastCode);
                }
            }
            return;
        }
        // 将回调对象添加到监听器列表
        listeners.add(cb);
        // 判断最终文件是否存在
        boolean hasFile = finalFile.exists();
        // 判断临时文件是否已达到预加载大小
        boolean isFullFile = !hasFile && !request.TH() && (tempFile.length() >= request.HFI() || (request.pc() > 0 && tempFile.length() >= request.pc()));
        // 若文件已存在或完整
        if (hasFile || isFullFile) {
            // No network is needed here: with TH() false, HFI() 5000 and a 6000-byte tempFile, the
            // file counts as full, so listeners get onFinish 200 and the task is removed.
            request.CjQ(1);
            notifyFinish(request, 200);
            // When called from start() the thread already holds the PreloadManager.class monitor,
            // and reentry lets cancel take it again.
            PreloadManager.cancel(request);
        } else {
            // 标记任务开始预加载
            preloading = true;
            request.CjQ(0);
            par.ZAy clientBuilder;
            // A configured downloader's builder is reused; otherwise a new par.ZAy is created.
            if (AppContextProvider.getDownloaderConfig() != null) {
                clientBuilder = AppContextProvider.getDownloaderConfig().ed();
            } else {
                clientBuilder = new par.ZAy("v_preload");
            }
            // 设置超时时间
            clientBuilder.ZAy(request.blP(), TimeUnit.MILLISECONDS)
                    .ed(request.VN(), TimeUnit.MILLISECONDS)
                    .JXf(request.nZD(), TimeUnit.MILLISECONDS);
            par client = clientBuilder.ZAy();
            QgL.ZAy requestBuilder = new QgL.ZAy();
            // 获取临时文件当前已下载的字节数
            long currentBytes = tempFile.length();
            // 获取预加载请求的预加载尺寸
            int preloadSize = request.HFI();
            boolean isProgressive = request.TH();
            // 获取预加载请求的最大预加载尺寸
            int maxPreloadSize = request.pc();
            // 是否请求从当前位置到文件末尾
            boolean requestToEnd = true;
            // With pc() 3000 below QgL() 10000 and TH() false, preloadSize becomes 3000 and the
            // header is bytes=<tempFile length>-3000; pc() at or above QgL() asks for the rest;
            // pc() of zero or less follows TH().
            if (maxPreloadSize > 0) {
                if (maxPreloadSize < request.QgL()) {
                    requestToEnd = isProgressive;
                    // 更新预加载尺寸为最大预加载尺寸
                    preloadSize = maxPreloadSize;
                }
            } else {
                requestToEnd = isProgressive;
            }
            requestBuilder.ZAy("belreNo").ZAy(6);
            if (requestToEnd) {
                // 请求从当前位置到末尾的数据
                requestBuilder.ZAy("RANGE", androidx.activity.result.OooO0Oo_2.OooO00o(currentBytes, "bytes=", "-"))
                        .ed(request.NJ())
                        .ZAy()
                        .ed();
            } else {
                // 请求到预加载尺寸为止的数据
                requestBuilder.ZAy("RANGE", "bytes=" + currentBytes + "-" + preloadSize)
                        .ed(request.NJ())
                        .ZAy()
                        .ed();
            }
            // 发起请求并设置回调监听器
            client.ZAy(requestBuilder.ed())
                    .ZAy(new RangeDownloadListener(this, currentBytes));
        }
    }

}
