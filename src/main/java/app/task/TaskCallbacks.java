/*
 * Declares a task callback that reports status changes, errors with a code and message, and a
 * final status when the task ends.
 */
package app.task;

public interface TaskCallbacks {
    interface TaskCallback {
        void onStatus(com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 task, int status);
        void onError(com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 task, int errorCode, String errorMessage);
        void onFinish(com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 task, int finalStatus);
    }
}
