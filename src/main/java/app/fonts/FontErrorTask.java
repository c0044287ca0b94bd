package app.fonts;

import color.appearance.FontManager.FontCallback;
import fontload.FontRequestWorker.FontRequest;

/** A task that dispatches an error to a font received callback. */
public final class FontErrorTask implements Runnable {

  public final FontRequest holder;
  public final int code;

  public FontErrorTask(FontRequest callback, int code) {
    this.holder = callback;
    this.code = code;
  }

  @Override
  public final void run() {
    // The callback is read when the task runs, not when it is built; if it is null, the error is
    // dropped.
    final FontCallback callback = this.holder.callback;
    if (callback != null) {
      callback.onRequestFailed(code);
    }
  }
}
