package app.fonts;

import androidx.annotation.NonNull;

import fontload.FontRequestWorker.FontRequest;

/**
 * A result dispatcher which sends a font load result to the callback of a font request. */
public final class FontResultDispatcher {

  @NonNull
  public final FontExecutors.HandlerExecutor executor;
  @NonNull
  public final FontRequest callbackHolder;

  /**
   * Callbacks run on callbackExecutor, not on the thread that calls dispatch.
   */
  public FontResultDispatcher(@NonNull FontRequest callback, @NonNull FontExecutors.HandlerExecutor callbackExecutor) {
    this.callbackHolder = callback;
    this.executor = callbackExecutor;
  }

  /**
   * Dispatches a result to the callback of the font request.
   *
   * @param loadResult Loaded result from the Fonts load.
   */
  public final void dispatch(@NonNull FontLoader.FontLoadResult loadResult) {
    final int code = loadResult.resultCode;
    final FontExecutors.HandlerExecutor callbackExecutor = this.executor;
    final FontRequest callbackHolder = this.callbackHolder;
    // A result code of 0 means the typeface was loaded.
    if (code == 0) {
      // This builds a kind 0 FontTask, which hands the typeface to the request's callback.
      callbackExecutor.execute(new FontTask(callbackHolder, loadResult.typeface));
    } else {
      // Any nonzero code is passed on to the callback unchanged.
      callbackExecutor.execute(new FontErrorTask(callbackHolder, code));
    }
  }
}
