package app.styleable;

import com.dalvevan.universal.remote.R;

/** Attribute sets read from text appearances: letter spacing, android:lineHeight, lineHeight. */
public final class StyleableArrays {
    public static final int[] TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;

    private StyleableArrays() {
    }
}
