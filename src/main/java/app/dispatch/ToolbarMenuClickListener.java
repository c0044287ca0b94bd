/*
 * Turns a click on a toolbar view into a menu selection. The constructor builds one
 * SimpleMenuItem, titled with toolbar.OooO0oo and bound to the context of toolbar.OooO00o, and
 * every click passes that same item to the toolbar's Window.Callback with feature id 0. A click is
 * dropped when the callback is null or toolbar.OooOO0o_3 is false.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.Window;

import app.startup.SimpleMenuItem;

public final class ToolbarMenuClickListener implements View.OnClickListener {
    public final SimpleMenuItem menuItem;
    public final androidx.appcompat.widget.OooO0o0_2 toolbar;

    public ToolbarMenuClickListener(androidx.appcompat.widget.OooO0o0_2 toolbar) {
        this.toolbar = toolbar;
        final Context context = toolbar.OooO00o.getContext();
        final CharSequence title = toolbar.OooO0oo;
        final SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTintList = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = title;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        final androidx.appcompat.widget.OooO0o0_2 toolbar = this.toolbar;
        final Window.Callback callback = toolbar.OooOO0O;
        if (callback != null && toolbar.OooOO0o_3) {
            callback.onMenuItemSelected(0, menuItem);
        }
    }
}
