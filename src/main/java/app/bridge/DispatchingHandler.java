/*
 * Routes many unrelated callback interfaces through one class, with the final mode field picking
 * the branch each method runs. Media methods pair a media3 branch with an exoplayer2 branch, such
 * as the reflective FLAC extractor lookup and the codec ranking. Other methods parse a JSON file
 * entry, write button and track descriptors into Bundles, or load restriction settings under
 * CrashGuard. Several constructors do nothing but fix the mode, so behaviour depends on that
 * number alone. Static helpers cover small arithmetic, a one-shot atomic flag, an empty Thrift
 * struct and error logging.
 */
package app.bridge;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.google.android.gms.internal.play_billing.zzfc;
import com.inmobi.media.ub;
import com.mbridge.msdk.foundation.tools.p0;
import com.smaato.sdk.video.fi.CheckedFunction;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.media.AdSessionContext;
import app.media.AdRequestState;
import app.billing.connection.PurchaseListener;

import files.AdSdkContext;

import org.apache.thrift.TException;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchingHandler implements AdPlacementState, com.facebook.internal.OooOO0_2.OooO00o_2, parsing.JsonParser, mediautil.ListenerRegistry.Event, MediaCodecUtil.OooO0o0_2, extraction.ExtractorLoader.Holder.ConstructorSource, extraction.ExtractorFactory, androidx.media3.session.OooOO0o_2.OooO00o_2, androidx.media3.session.OooOo0o_2.OooO0OO_2, mediautil.ValueConsumer, exoutil.ListenerRegistry.Event, exoextraction.ExtractorLoader.Holder.ConstructorSource, com.google.android.exoplayer2.mediacodec.MediaCodecUtil.OooO0o0_2, functions.Mappers.Mapper, PurchaseListener, CheckedFunction {
  /**
   * Chooses the case in every switch below; a value that no case names, such as 0, takes the
   * default branch.
   */
  public final int mode;

  public DispatchingHandler(int mode) {
    this.mode = mode;
  }

  @Override
  public void OooO(boolean enabled) {
    // Mode 3 loads the restriction entries from the fetched settings, and every other mode only
    // raises the OooOOO flag on OooO0OO_2; in both branches a false argument does nothing.
    switch (mode) {
      case 3:
        if (enabled) {
          final restrictions.RestrictionManager manager = restrictions.RestrictionManager.instance;
          // Each level checks CrashGuard first and hands any caught throwable to it, so a failure
          // here is recorded rather than thrown to the caller.
          if (!crashguard.CrashGuard.isCrashing(restrictions.RestrictionManager.class)) {
            try {
              // Loading runs only while enabled is false, so each call with true re-reads the
              // settings until a non-empty set has been stored.
              if (!restrictions.RestrictionManager.enabled) {
                if (!crashguard.CrashGuard.isCrashing(manager)) {
                  try {
                    // A null settings result leaves entries untouched, and enabled is then
                    // recomputed from whatever entries already holds.
                    final com.facebook.internal.OooOO0o_2 settings = com.facebook.internal.OooOOO0_2.OooOO0O(com.facebook.OooO0OO_2.OooO0O0(), false);
                    if (settings != null) {
                      final JSONArray array = settings.OooOOoo;
                      final boolean crashing = crashguard.CrashGuard.isCrashing(manager);
                      HashSet set = null;
                      if (!crashing) {
                        try {
                          HashSet<String> parsed;
                          // Malformed settings fall back to an empty set
                          try {
                            parsed = com.facebook.internal.OooOoo0_2.OooO0o(array);
                            if (parsed == null) {
                              parsed = new HashSet<>();
                            }
                          } catch (Exception e) {
                            parsed = new HashSet<>();
                          }
                          set = parsed;
                        } catch (Throwable throwable) {
                          crashguard.CrashGuard.handle(manager, throwable);
                        }
                      }
                      // When the guard reports a crash, set is still null here, so entries is
                      // cleared and enabled becomes false below.
                      restrictions.RestrictionManager.entries = set;
                    }
                  } catch (Throwable throwable) {
                    crashguard.CrashGuard.handle(manager, throwable);
                  }
                }
                // Example: settings that parse to an empty set give false, so the next call with
                // true loads again; a set with one entry gives true and ends further loading.
                restrictions.RestrictionManager.enabled = restrictions.RestrictionManager.entries != null && !restrictions.RestrictionManager.entries.isEmpty();
              }
            } catch (final Throwable throwable) {
              crashguard.CrashGuard.handle(restrictions.RestrictionManager.class, throwable);
            }
          }
        }
        return;
      default:
        if (enabled) {
          com.facebook.OooO0OO_2.OooOOO = true;
        }
        return;
    }
  }

  public static int sumOfFour(final int component1, final int component2, final int component3, final int component4) {
    // Only the first argument passes through zzfc.zzy, and the int sum wraps on overflow.
    return zzfc.zzy(component1) + component2 + component3 + component4;
  }

  @Override
  public Constructor getFlacExtractorConstructor() throws
      ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    // Mode 13 probes the media3 FLAC classes and any other mode the exoplayer2 ones; Class.forName
    // throws ClassNotFoundException when that extension is absent, and the throws clause passes it
    // on to the caller.
    switch (mode) {
      case 13:
        // isAvailable is static, so it is invoked with a null receiver; any result other than
        // Boolean.TRUE, null included, returns null instead of a constructor.
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
          // asSubclass throws ClassCastException if the loaded class is not an Extractor; the
          // constructor returned takes a single int.
          return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(extraction.Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
      default:
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
          return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(exoextraction.Extractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }
  }

  @Override
  public int OooO0O0(final Object codecInfo) {
    // Software decoders rank first; the raw MTK audio decoder ranks last before SDK 26
    switch (mode) {
      // Example: OMX.google.aac.decoder gives 1, OMX.MTK.AUDIO.DECODER.RAW gives -1 on SDK 25 and
      // 0 on SDK 26, and other names give 0; mode 12 reads the media3 types and SDK level, the
      // default branch the exoplayer2 ones.
      case 12: {
        final String name = ((androidx.media3.exoplayer.mediacodec.OooO0Oo_2) codecInfo).OooO00o;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
          return 1;
        }
        return mediautil.DeviceInfo.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
      }
      default: {
        final String name = ((com.google.android.exoplayer2.mediacodec.OooO0Oo_2) codecInfo).OooO00o;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
          return 1;
        }
        return exoutil.DeviceInfo.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
      }
    }
  }

  public static JSONArray getJsonArray(final String s, final JSONObject jsonObject) {
    // The arguments are reordered for JsonUtils: s is the key, and a fresh empty JSONArray is
    // passed as the fallback.
    return JsonUtils.getJSONArray(jsonObject, s, new JSONArray());
  }

  @Override
  public void OooO0o(final AdSessionContext session, final androidx.media3.session.OooOOo0_2.OooO0Oo_2 controller, final List list) {
    session.setItems(list);
  }

  @Override
  public void OooO0o0(final androidx.media3.session.OooOO0_2 controller) {
    if (((androidx.media3.session.OooO0oO_2) controller).isConnected()) {
      throw null;
    }
  }

  @Override
  public double applyTransform(final double n) {
    final float[] values = OrientationResolver.values;
    // Uses the shared defaultParameters, whereas MultiTargetAdapter evaluates with its own
    // TransferParameters.
    return OrientationResolver.evaluate(OrientationResolver.defaultParameters, n);
  }

  @Override
  public void accept(final Object o) {
    final AdSessionContext session = (AdSessionContext) o;
    // The session is stopped before its items are removed; Integer.MAX_VALUE as the end bound
    // names the whole list without reading its size.
    session.stop();
    session.player.removeItems(0, Integer.MAX_VALUE);
  }

  @Override
  public Object apply_2(final Object o) {
    // The default mode parses a decimal String and throws NumberFormatException on bad text; modes
    // 15 and 7 write into a new Bundle only the fields that differ from their defaults.
    switch (mode) {
      default:
        return Integer.parseInt((String) o);
      case 15: {
        final app.media.ButtonDescriptor button = (app.media.ButtonDescriptor) o;
        // getClass throws NullPointerException for a null argument before any Bundle is built.
        button.getClass();
        final Bundle bundle = new Bundle();
        final AdRequestState request = button.request;
        if (request != null) {
          bundle.putBundle(app.media.ButtonDescriptor.KEY_REQUEST, request.toBundle());
        }
        final int commandCode = button.commandCode;
        // -1 means no command code, so that key is left out.
        if (commandCode != (-1)) {
          bundle.putInt(app.media.ButtonDescriptor.KEY_COMMAND_CODE, commandCode);
        }
        final int iconId = button.iconId;
        if (iconId != 0) {
          bundle.putInt(app.media.ButtonDescriptor.KEY_ICON_ID, iconId);
        }
        final int iconResId = button.iconResId;
        if (iconResId != 0) {
          bundle.putInt(app.media.ButtonDescriptor.KEY_ICON_RES_ID, iconResId);
        }
        final CharSequence displayName = button.displayName;
        if (displayName != "") {
          bundle.putCharSequence(app.media.ButtonDescriptor.KEY_DISPLAY_NAME, displayName);
        }
        final Bundle extras = button.extras;
        if (!extras.isEmpty()) {
          bundle.putBundle(app.media.ButtonDescriptor.KEY_EXTRAS, extras);
        }
        final Uri iconUri = button.iconUri;
        if (iconUri != null) {
          bundle.putParcelable(app.media.ButtonDescriptor.KEY_ICON_URI, iconUri);
        }
        // The enabled key is written only when false, so a reader must treat a missing key as
        // true; an enabled button with no request gives a Bundle without KEY_ENABLED or
        // KEY_REQUEST.
        final boolean buttonEnabled = button.enabled;
        if (!buttonEnabled) {
          bundle.putBoolean(app.media.ButtonDescriptor.KEY_ENABLED, buttonEnabled);
        }
        return bundle;
      }
      case 7: {
        final mediacommon.MediaEntry.TrackConfig track = (mediacommon.MediaEntry.TrackConfig) o;
        track.getClass();
        final Bundle bundle2 = new Bundle();
        // The URI is stored unconditionally, even when null, while the fields after it are stored
        // only when set, and zero flags are skipped.
        bundle2.putParcelable(mediacommon.MediaEntry.TrackConfig.KEY_URI, track.uri);
        final String mimeType = track.mimeType;
        if (mimeType != null) {
          bundle2.putString(mediacommon.MediaEntry.TrackConfig.KEY_MIME_TYPE, mimeType);
        }
        final String language = track.language;
        if (language != null) {
          bundle2.putString(mediacommon.MediaEntry.TrackConfig.KEY_LANGUAGE, language);
        }
        final int selectionFlags = track.selectionFlags;
        if (selectionFlags != 0) {
          bundle2.putInt(mediacommon.MediaEntry.TrackConfig.KEY_SELECTION_FLAGS, selectionFlags);
        }
        final int roleFlags = track.roleFlags;
        if (roleFlags != 0) {
          bundle2.putInt(mediacommon.MediaEntry.TrackConfig.KEY_ROLE_FLAGS, roleFlags);
        }
        final String label = track.label;
        if (label != null) {
          bundle2.putString(mediacommon.MediaEntry.TrackConfig.KEY_LABEL, label);
        }
        final String id = track.id;
        if (id != null) {
          bundle2.putString(mediacommon.MediaEntry.TrackConfig.KEY_ID, id);
        }
        return bundle2;
      }
    }
  }

  @Override
  public extraction.Extractor[] createExtractors() {
    // Each call builds a new BundledExtractor, so callers get separate extractor instances.
    return new extraction.Extractor[] { new defaultextractor.BundledExtractor() };
  }

  @Override
  public void onPurchasesUpdated(final com.android.billingclient.api.OooO0Oo_2 billingResult, final List list) {
    ub.b(billingResult, list);
  }

  public DispatchingHandler(mediaanalytics.ResultHolder.EventInfo eventInfo) {
    // Sets mode 10, for which invoke casts its argument to ResultHolder.
    mode = 10;
  }

  public DispatchingHandler(mediaanalytics.ResultHolder.EventInfo eventInfo, int n, int n2) {
   // The mode comes from n2, so the branch invoke takes depends on the caller's third argument.
   mode = n2;
  }

  @Override
  public void invoke(Object o){
    // Each branch only casts and calls getClass, so the only effect is a ClassCastException for
    // the wrong holder type or a NullPointerException for null; modes 21, 23 and unmatched modes
    // take the ActionHolder default.
    switch (mode) {default:
      ((exoanalytics.ActionHolder)o).getClass();
      return;
    /* case 21 */
    case 22:
      ((exoanalytics.ActionHolder)o).getClass();
      return;
    case 11:
      ((mediaanalytics.ResultHolder)o).getClass();
      return;

    case 10:
      ((mediaanalytics.ResultHolder)o).getClass();
      return;

    case 9:
      ((mediaanalytics.ResultHolder)o).getClass();
      return; }
  }

      public DispatchingHandler(exoanalytics.ActionHolder.EventInfo eventInfo, final String string, final long n, final long n2) {
        // Sets mode 21, which invoke handles in its default ActionHolder branch.
        mode = 21;
      }

      public static void logError(final String s, final StringBuilder sb, final Throwable t) {
        // Appends to the caller's builder, so sb still holds the message afterwards; a null
        // message appends the text null.
        sb.append(t.getMessage());
        p0.a(s, sb.toString());
      }

      public DispatchingHandler(exoanalytics.ActionHolder.EventInfo eventInfo, final com.google.android.exoplayer2.OooO0oo_2 format) {
        // Sets mode 22, which invoke checks against ActionHolder.
        mode = 22;
      }

      public DispatchingHandler(exoanalytics.ActionHolder.EventInfo eventInfo, final boolean flag) {
        // Sets mode 23, which falls to invoke's default branch.
        mode = 23;
      }

      public static void writeEmptyStruct(final org.apache.thrift.protocol.OooO_2 protocol) throws TException {
        final org.apache.thrift.protocol.OooOOO0_2 struct = new org.apache.thrift.protocol.OooOOO0_2();
        // The field-stop marker ends the field list, so a reader sees a struct with no fields
        // before writeStructEnd closes it.
        protocol.writeStructBegin(struct);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
      }

      public static int computeAffine(final int n, final int n2, final int n3, final int n4) {
        // Example: n=2, n2=3, n3=4, n4=30 gives 30 - 5*4 = 10; the int arithmetic wraps on
        // overflow.
        return n4 - (n + n2) * n3;
      }

      public static boolean trySetOnce(final AtomicReference atomicReference) {
        // Autoboxing yields the cached Boolean.FALSE and Boolean.TRUE, and compareAndSet compares
        // references, so the swap matches only when the reference holds those exact instances.
        final Boolean value = false;
        final Boolean value2 = true;
        // Retry while the value is still false; fail once another caller has set it
        while(!atomicReference.compareAndSet(value, value2)) {
          // A value other than the FALSE instance, including null or TRUE, means the flag is
          // already taken, so only the caller whose swap succeeds gets true.
          if (atomicReference.get() != value){
            return false;
          }
        }
        return true;

      }

  @Override
  public Object readFileEntry(final JsonReader jsonReader) throws IOException {
    String s = null;
    byte[] decode = null;
    // Expects a single JSON object; unknown keys are skipped, and a repeated key replaces the
    // earlier value.
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      final String nextName = jsonReader.nextName();
      switch (nextName) {
        default: {
          jsonReader.skipValue();
          continue;
        }
        case "filename": {
          s = jsonReader.nextString();
          if (s == null) {
            throw new NullPointerException("Null filename");
          }
         continue;
        }
        case "contents": {
          // Flag 2 is Base64.NO_WRAP; malformed base64 makes decode throw
          // IllegalArgumentException.
          decode = Base64.decode(jsonReader.nextString(), 2);
          if (decode == null) {
            throw new NullPointerException("Null contents");
          }
         continue;
        }

      }

    }
    jsonReader.endObject();
    // Both keys are required; for example, an object with only filename yields the missing list "
    // contents", which is combined with the prefix into the IllegalStateException message.
    if (s == null || decode == null) {
      final StringBuilder missing = new StringBuilder();
      if (s == null) {
        missing.append(" filename");
      }
      if (decode == null) {
        missing.append(" contents");
      }
      throw new IllegalStateException(android.support.v4.media.OooO00o_2.OooO0Oo(missing, "Missing required properties:"));
    }
    return new AdSdkContext(s, decode);
  }

}
