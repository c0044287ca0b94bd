/*
 * Gives TaskCallback an empty onFinish, so subclasses need implement only onStatus and onError.
 */
package app.task;

public abstract class TaskCallbackAdapter implements TaskCallbacks.TaskCallback {
    @Override
    public void onFinish(com.bykv.vk.openvk.ZAy.ZAy.ZAy.JXf.OooO00o_2 task, int status) {}
}
