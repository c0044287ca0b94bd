/*
 * Background step that clears the callback's json, which requires the callback to be a JsonHolder.
 */
package app.ads4;

public final class ClearStateTask extends TemplateLoadTask
{
    public ClearStateTask(final TemplateLoadTask.Callback callback) {
        super(callback);
    }
    
    @Override
    public final Object doInBackground(final Object[] array) {
        ((JsonHolder)this.callback).json = null;
        return null;
    }
}
