/*
 * Groups a list, a cursor source, a cursor loader holder and a content resolver into one object
 * with final fields. It does nothing beyond storing the references it is given.
 */
package app.cursor;

import android.content.ContentResolver;

import java.util.ArrayList;

import loader.CursorLoaderHolder;

public final class CursorQuery {
    public final CursorSource source;
    public final CursorLoaderHolder loader;
    public final ContentResolver resolver;
    public final ArrayList list;

    public CursorQuery(ArrayList list, CursorSource source, CursorLoaderHolder loader, ContentResolver resolver) {
        this.source = source;
        this.loader = loader;
        this.resolver = resolver;
        this.list = list;
    }
}
