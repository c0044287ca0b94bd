// Stand-in for the support library's R8-renamed resources wrapper that TintResources extends; ThemeContextWrapper only tests for it.
package app.dispatch;

import android.content.res.Resources;

@SuppressWarnings("deprecation")
public class AppResources extends Resources {
    public AppResources() {
        super(null, null, null);
    }
}
