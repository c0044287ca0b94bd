/*
 * Completion callback: plain completion, or completion carrying an error message.
 */
package task;

public interface TaskCallback {
   void onComplete();
   void onCompleteWithMessage(String errorMessage);
}
