/*
 * JSON payload for playing media, built from a MediaInfo plus an icon source and a loop flag. A
 * missing title, description, MIME type or icon is written as JSONObject.NULL, so those keys are
 * present even without a value. The target URL and the loop flag are written as given.
 */
package app.connect.launcher;

import com.connectsdk.core.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaPlayRequest extends JSONObject {
    public MediaPlayRequest(CommandQueue commandQueue, MediaInfo mediaInfo, String str, boolean z) throws JSONException {
        put("target", mediaInfo.getUrl());
        Object title = mediaInfo.getTitle();
        Object obj = JSONObject.NULL;
        if (title == null) {
            title = obj;
        }
        put("title", title);
        Object description = mediaInfo.getDescription();
        if (description == null) {
            description = obj;
        }
        put("description", description);
        Object mimeType = mediaInfo.getMimeType();
        if (mimeType == null) {
            mimeType = obj;
        }
        put("mimeType", mimeType);
        put("iconSrc", str == null ? obj : str);
        put("loop", z);
    }
}
