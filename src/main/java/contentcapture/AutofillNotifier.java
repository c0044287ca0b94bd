/*
 * Pairs a content-capture session, stored as Object, with a host view and derives ids for virtual
 * children of that view. createAutofillId works only on API 29 and above: it fetches the view's
 * own AutofillId through AutofillIdCompat and asks the session for a child id under it.
 * ContentCaptureApi forwards each session call, so the platform types are touched only inside that
 * nested class and only once the caller has checked the API level.
 */
package contentcapture;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillNotifier
{

    /**
     * Held as Object and cast at use; it must be a ContentCaptureSession whenever createAutofillId
     * runs on API 29 and above.
     */
    public final Object session;
    public final View view;

    public AutofillNotifier(android.view.contentcapture.ContentCaptureSession contentcapturesession, View view1)
    {
        session = contentcapturesession;
        view = view1;
    }

    /**
     * l is the virtual child id; below API 29 the result is null, so callers must handle null.
     */
    public final AutofillId createAutofillId(long l)
    {
        if (android.os.Build.VERSION.SDK_INT >= 29)
        {
            SubscriptionWrapper autofillId = AutofillIdCompat.getAutofillNotifier(view);
            // getAutofillNotifier returns null only below API 26, so on API 29 and above this
            // check passes.
            Objects.requireNonNull(autofillId);
            // Example: for a view whose own id is V and l = 5, the session returns the id of
            // virtual child 5 under V.
            return ContentCaptureApi.newAutofillId((ContentCaptureSession) session, (AutofillId) autofillId.value, l);
        } else
        {
            return null;
        }
    }

    public static final class ContentCaptureApi
    {

        public static AutofillId newAutofillId(ContentCaptureSession contentcapturesession, AutofillId autofillid, long l)
        {
            return contentcapturesession.newAutofillId(autofillid, l);
        }

        /**
         * Builds the structure for one virtual child; pass it to notifyViewAppeared to report that
         * child.
         */
        public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentcapturesession, AutofillId autofillid, long l)
        {
            return contentcapturesession.newVirtualViewStructure(autofillid, l);
        }

        public static void notifyViewAppeared(ContentCaptureSession contentcapturesession, ViewStructure viewstructure)
        {
            contentcapturesession.notifyViewAppeared(viewstructure);
        }

        public static void notifyViewDisappeared(ContentCaptureSession contentcapturesession, AutofillId autofillid)
        {
            contentcapturesession.notifyViewDisappeared(autofillid);
        }

        /**
         * al lists the virtual child ids under the parent id that are reported gone in one call.
         */
        public static void notifyViewsDisappeared(ContentCaptureSession contentcapturesession, AutofillId autofillid, long al[])
        {
            contentcapturesession.notifyViewsDisappeared(autofillid, al);
        }

        public static void notifyViewTextChanged(ContentCaptureSession contentcapturesession, AutofillId autofillid, String s)
        {
            contentcapturesession.notifyViewTextChanged(autofillid, s);
        }
    }

}
