/*
 * Runs one of two jobs, chosen by the constructor and recorded in kind. Kind 0 hands a typeface to
 * a font request's callback and skips the call if that callback is null. Kind 1 asks the auth
 * component's service for its version, parses the reply as JSON into a resolve result, stores it
 * on the component, and then posts the result task to the main handler.
 */
package app.fonts;

import android.graphics.Typeface;

import org.json.JSONObject;

import app.ads4.AdHelper;
import auth.AuthComponent;
import auth.FontResultTask;
import color.appearance.FontManager.FontCallback;
import concurrency.TaskExecutor;
import fontload.FontRequestWorker.FontRequest;
import logging.LoggerFacade;
import telemetry.CrashReporter;
import telemetry.ErrorCode;
import ignite.ResolveResult;

/**
 * Either hands a loaded typeface to a font callback, or resolves the Ignite service version and
 * then posts the follow-up task to the main handler. */
public final class FontTask implements Runnable {

  /**
   * These fields are typed as Object so one class serves both jobs, and run casts them back
   * according to kind, so their contents must match it.
   */
  public final Object holder;
  public final Object payload;
  public final int kind;

  public FontTask(FontRequest request, Typeface font) {
    this.kind = 0;
    this.holder = request;
    this.payload = font;
  }



  /**
   * The roles are swapped here: holder receives the result task and payload receives the
   * component.
   */
  public FontTask(AuthComponent holder, FontResultTask callback) {
    this.kind = 1;
    this.holder = callback;
    this.payload = holder;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        final FontRequest req = (FontRequest) holder;
        final Typeface font = (Typeface) payload;
        final FontCallback callback = req.callback;
        if (callback != null) {
          callback.onTypefaceReceived(font);
        }
        break;
      }
      default: {
        final FontResultTask callback = (FontResultTask) holder;
        final AuthComponent holder = (AuthComponent) payload;
        // This default is kept when the component is unavailable or when any step below throws.
        ResolveResult resolve = new ResolveResult(false, "");
        if (holder.isAvailable()) {
          try {
            final String response = holder.service.version();
            JSONObject res = new JSONObject(response);
            resolve = AdHelper.parseIgniteVersion(res);
          } catch (Exception e) {
            final String tag = "IgniteAuthenticationComponent";
            CrashReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e);
            LoggerFacade.warn(
                "%s: resolveIgniteServiceVersion : unable to resolve version : %s", tag, e.toString());
          }
        }

        holder.resolved = resolve;
        // The task is posted after resolved is set, so it always finds a result, possibly the
        // default.
        TaskExecutor.mainHandler.post(callback);
        break;
      }
    }
  }


}
