/*
 * Static helpers that reach a View's autofill and content-capture APIs. getAutofillNotifier checks
 * the API level and wraps the view's AutofillId in a kind-0 SubscriptionWrapper; each nested class
 * forwards exactly one platform call and does no level check of its own.
 */
package contentcapture;

import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class AutofillIdCompat
{

    public static SubscriptionWrapper getAutofillNotifier(View view)
    {
        if (android.os.Build.VERSION.SDK_INT >= 26)
        {
            // Kind 0 only carries the id; AutofillNotifier reads it back through the value field.
            return new SubscriptionWrapper(AutofillIdApi.getAutofillId(view), 0);
        } else
        {
            // Below API 26 there is no AutofillId, so callers get null.
            return null;
        }
    }

    public static final class ImportantForCaptureApi
    {

        public static void setImportantForCapture(View view)
        {
            // 1 is View.IMPORTANT_FOR_CONTENT_CAPTURE_YES. No API level is checked here, so
            // callers must guard the call.
            view.setImportantForContentCapture(1);
        }
    }

    public static final class ContentCaptureSessionApi
    {

        public static ContentCaptureSession getContentCaptureSession(View view)
        {
            return view.getContentCaptureSession();
        }
    }

    public static final class AutofillIdApi
    {

        public static AutofillId getAutofillId(View view)
        {
            return view.getAutofillId();
        }
    }

}
