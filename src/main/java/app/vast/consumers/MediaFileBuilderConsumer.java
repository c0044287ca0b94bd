/*
 * Feeds each accepted string into the held MediaFile.Builder, setting the media type when the type
 * code is 0 and the API framework for any other code.
 */
package app.vast.consumers;

import java.util.function.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class MediaFileBuilderConsumer implements Consumer {

    public final int type;
    public final MediaFile.Builder builder;

    public MediaFileBuilderConsumer(MediaFile.Builder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                // A value that is not a String fails this cast with ClassCastException.
                builder.setMediaType((String) value);
                break;
            default:
                builder.setApiFramework((String) value);
                break;
        }
    }
}
