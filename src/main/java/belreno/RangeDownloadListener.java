/*
 * Receives the ranged response that PreloadTask started and streams its body into the task's temp
 * file from offset onward. The failure callback reports 601 and drops the task; the response
 * callback checks the response, copies data through an 8192-byte buffer, polls the cancelled flag
 * after each read, renames temp to final only when TH() is true and the lengths match, and
 * notifies listeners. Every path through the response callback ends in closeResources.
 */
package belreno;

import com.bytedance.sdk.component.ed.ZAy.GEA;
import com.bytedance.sdk.component.ed.ZAy.JXf;
import com.bytedance.sdk.component.ed.ZAy.bzE;
import com.bytedance.sdk.component.ed.ZAy.ed_2;

import app.task.TaskCallbacks.TaskCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 分段下载监听器
 * <p>
 * 用于监听并处理视频文件的分段下载过程，对服务器返回的数据进行读取、写入临时文件，
 * 并根据下载进度更新任务状态。
 */
public final class RangeDownloadListener implements JXf {
    /**
     * 关联的预加载任务对象
     */
    public final PreloadTask task;
    /**
     * 当前下载分段在文件中的起始偏移量
     */
    public final long offset;

    /**
     * 构造方法，初始化预加载任务和偏移量
     *
     * @param task   预加载任务对象
     * @param offset 分段起始偏移量
     */
    public RangeDownloadListener(PreloadTask task, long offset) {
        this.task = task;
        // Equals tempFile's length when the request was built, so new bytes land right after what
        // is already cached.
        this.offset = offset;
    }

    /**
     * 请求失败回调
     *
     * @param call 请求对象
     * @param e    异常信息
     */
    @Override
    public final void ZAy(ed_2 call, IOException e) {
        // 通知任务失败，传递错误码 601 和异常信息
        PreloadTask.notifyError(task, task.request, 601, e.getMessage());
        // 取消预加载任务
        PreloadManager.tasks.remove(task.request.uLe(), task);
    }

    /**
     * 请求响应回调，处理服务器返回的数据并写入临时文件
     *
     * @param call     请求对象
     * @param response 服务器响应对象
     */
    @Override
    public final void ZAy(ed_2 call, bzE response) throws IOException {
        // 用于读取服务器返回的数据流
        InputStream inputStream = null;
        // 用于获取响应内容
        GEA body = null;
        // 用于写入临时文件
        RandomAccessFile randomAccessFile = null;
        try {
            // 检查服务器响应是否存在
            if (response == null) {
                // Early returns still run the finally block, so resources close and the task
                // leaves the map.
                PreloadTask.notifyError(task, task.request, 601, "Network link failed.");
                return;
            }

            // 检查响应是否成功
            boolean isSuccessful = response.pc();
            if (!isSuccessful) {
                PreloadTask.notifyError(task, task.request, response.JXf(), response.ys());
                return;
            }

            // 获取响应内容（会再次获取一次）
            body = response.HFI();
            long totalLength = 0;
            body = response.HFI();
            if (isSuccessful && body != null) {
                // 计算下载结束位置和获取数据流
                totalLength = offset + body.ZAy();
                inputStream = body.JXf();
            }

            // 检查输入流是否可用
            if (inputStream == null) {
                PreloadTask.notifyError(task, task.request, response.JXf(), response.ys());
                return;
            }

            // 打开临时文件用于读写
            randomAccessFile = new RandomAccessFile(task.tempFile, "rw");

            // 定义缓冲区大小
            int byteCount = 1024 * 8;
            // 缓冲区
            byte[] buffer = new byte[byteCount];
            // 当前写入位置
            long start = offset;
            // 本次读取的字节数
            int readCount;
            // 已读取的总字节数
            long totalReadCount = 0;
            // 缓冲区中尚未写入的字节数
            int bytesRead = 0;

            // 循环读取数据流并写入临时文件
            while ((readCount = inputStream.read(buffer, bytesRead, byteCount - bytesRead)) != -1) {
                // Cancellation is seen only after a read returns; cancel callbacks take the same
                // lock as the notifiers, and no finish or error follows.
                if (task.cancelled) {
                    // 任务取消，通知所有监听器并结束
                    int code = response.JXf();
                    synchronized (TaskCallback.class) {
                        for (Object listener : task.listeners) {
                            TaskCallback cb = (TaskCallback) listener;
                            if (cb != null) cb.onCancel(task.request, code);
                        }
                    }
                    return;
                }

                bytesRead += readCount;
                // totalReadCount counts bytes of this range only, so it is compared with
                // totalLength minus offset.
                totalReadCount += readCount;
                // 缓冲区满或读取到分段末尾时写入文件
                if (totalReadCount % byteCount != 0 && totalReadCount != totalLength - offset) {
                    // Writes happen only when the count hits a multiple of 8192 or the range end:
                    // with totalLength 21000 and offset 1000, flushes occur at 8192, 16384 and
                    // 20000 bytes. Reads never ask for more than the buffer's free space, so it
                    // cannot overflow.
                    continue;
                }
                // 将 long 类型的变量转换为 int 类型
                int startInt = Long.valueOf(start).intValue();
                task.request.uLe();
                try {
                    // 跳转到指定位置
                    randomAccessFile.seek(startInt);
                    // 写入缓冲区数据到临时文件
                    randomAccessFile.write(buffer, 0, bytesRead);
                } catch (Throwable writeError) {
                    // Rethrown write errors reach the outer catch, which deletes both files and
                    // reports an error.
                    throw writeError;
                }

                // 更新写入位置
                start += bytesRead;
                // 重置缓冲区字节数
                bytesRead = 0;
            }

            // 写入缓冲区中剩余的数据
            if (bytesRead > 0) {
                // Flushes a short tail when the stream ends before a full buffer or the expected
                // range end.
                task.request.uLe();
                randomAccessFile.seek(Long.valueOf(start).intValue());
                randomAccessFile.write(buffer, 0, bytesRead);
                start += bytesRead;
                bytesRead = 0;
            }

            // 检查下载是否完成
            if (task.request.TH() && totalLength == task.tempFile.length()) {
                // 重命名临时文件为最终文件
                PreloadTask.renameTempFile(task);
            }

            // 通知任务完成
            task.notifyFinish(task.request, response.JXf());
        } catch (Throwable e) {
            // 删除临时文件和最终文件
            try {
                // Any throwable discards both files so a broken download is not resumed; the code
                // falls back to 601 only when response is null.
                task.finalFile.delete();
                task.tempFile.delete();
            } catch (Throwable ignored) {
            }
            // 确定错误码，若响应存在则使用响应的状态码，否则使用默认错误码 601
            int errorCode = response != null ? response.JXf() : 601;
            // 通知任务错误，传递错误码和异常信息
            PreloadTask.notifyError(task, task.request, errorCode, e.getMessage());
        } finally {
            // 关闭所有资源
            closeResources(randomAccessFile, inputStream, body, response);
        }
    }

    /**
     * 关闭资源，包括临时文件、数据流和连接，并结束预加载任务
     *
     * @param raf      临时文件
     * @param is       数据流
     * @param body     响应内容
     * @param response 服务器响应对象
     */
    private void closeResources(RandomAccessFile raf, InputStream is, GEA body, bzE response) {
        // Runs on every outcome. The task leaves the map, so a later start() creates a new one;
        // a task that replaced it after a cancel stays.
        PreloadTask.closeQuietly(task, raf);
        PreloadTask.closeQuietly(task, is);
        PreloadTask.closeQuietly(task, body);
        PreloadTask.closeQuietly(task, response);
        task.request.NJ();
        task.request.HFI();
        // 取消预加载任务
        PreloadManager.tasks.remove(task.request.uLe(), task);
    }
}
