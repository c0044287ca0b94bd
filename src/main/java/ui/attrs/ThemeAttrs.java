package ui.attrs;

// Attribute ids read from a styled theme.
public final class ThemeAttrs {
    /**
     * Values stay in ascending order, which styled-attribute lookups require; insert new ids in
     * order.
     */
    public static final int[] attrIds = {16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753,
            2130968754, 2130968983, 2130968984, 2130968986, 2130968987, 2130968989};
}
