/*
 * One class whose role depends on its kind and on what value holds: a plain holder, a depth-sorted
 * set of layout nodes, a case-insensitive string map, a factory, or a subscribe action around a
 * source. The int constructor makes kind 4 a TreeMap ordered by String.CASE_INSENSITIVE_ORDER and
 * any other kind an AdContext ordered by RangeSnapshot.COMPARATOR; the two-argument constructor
 * stores whatever it is given. Each method casts value to the type it needs, so calling a method
 * that does not match how the instance was built throws ClassCastException.
 */
package contentcapture;

import app.di.AdSdkContext;
import app.di.PopupListView;
import browser.customtabs.CachePathResolver;
import collection.DimensionsKt;
import errors.ErrorHelper;
import handshake.Handshakedata;
import inject.Factory;
import inject.Provider;
import node.AdContext;
import node.LayoutNodeLink;
import node.RangeSnapshot;
import plugins.PluginRegistry;
import reactive.ImmutableEmpties;
import reactive.SubscribableSource;
import subscribe.SubscribeAction;
import subscriber.GuardedSubscriber;
import supplier.ValueSupplier;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

import rx.exceptions.OnErrorFailedException;

public class SubscriptionWrapper implements Factory, ValueSupplier, Handshakedata, SubscribeAction
{

    /**
     * Chooses the branch in get and toString; the int constructor also uses it to pick the
     * container.
     */
    public final int kind;
    public final Object value;

    /**
     * Stores the object as given; the caller must match kind to the value's type.
     */
    public SubscriptionWrapper(Object obj, int i)
    {
        kind = i;
        value = obj;
    }

    // kind 4 holds a case-insensitive field map, every other kind a depth-sorted node set
    public SubscriptionWrapper(int i)
    {
        kind = i;
        switch (i)
        {
        case 4:
            value = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            return;

        default:
            value = new AdContext<>(RangeSnapshot.COMPARATOR);
            return;
        }
    }

    /**
     * An unattached node is rejected through throwIllegalState before the set is touched.
     */
    public void add2(LayoutNodeLink layoutnodelink)
    {
        if (!layoutnodelink.isAttached())
        {
            ErrorHelper.throwIllegalState("DepthSortedSet.add called on an unattached node");
        }
        ((AdContext) value).add(layoutnodelink);
    }

    @Override
    public boolean containsKey2(String as)
    {
        // With the map from the int constructor, lookups ignore case: after put2("Host", v),
        // containsKey2("host") is true.
        return ((TreeMap) value).containsKey(as);
    }

    @Override
    public Iterator keyIterator()
    {
        // Keys come in case-insensitive order, and the view is read-only, so the iterator's remove
        // throws UnsupportedOperationException.
        return Collections.unmodifiableSet(((TreeMap) value).keySet()).iterator();
    }

    @Override
    public void put2(String as, String as1)
    {
        ((TreeMap) value).put(as, as1);
    }

    public boolean remove2(LayoutNodeLink layoutnodelink)
    {
        if (!layoutnodelink.isAttached())
        {
            ErrorHelper.throwIllegalState("DepthSortedSet.remove called on an unattached node");
        }
        // Returns whether the node was in the set; unattached nodes are rejected as in add2.
        return ((AdContext) value).remove(layoutnodelink);
    }

    @Override
    public void call(Object obj)
    {
        ImmutableEmpties subscriber = (ImmutableEmpties) obj;
        GuardedSubscriber guardedSubscriber = new GuardedSubscriber(subscriber);
        // The guarded wrapper is added to the subscriber's subscriptions before onStart, and the
        // source receives that wrapper rather than the raw subscriber.
        subscriber.subscriptions.add(guardedSubscriber);
        SubscribableSource source = (SubscribableSource) value;
        try
        {
            guardedSubscriber.onStart();
            SubscribeAction onSubscribe = source.onSubscribe;
            PluginRegistry plugins = PluginRegistry.INSTANCE;
            plugins.getExecutionHook();
            onSubscribe.call(guardedSubscriber);
            plugins.getExecutionHook();
            return;
        }
        catch (Throwable throwable)
        {
            // Each throwable first goes to throwIfFatal; whatever it lets through is sent to the
            // guarded subscriber's onError.
            CachePathResolver.throwIfFatal(throwable);
            try
            {
                PluginRegistry.INSTANCE.getExecutionHook();
                guardedSubscriber.onError(throwable);
                return;
            }
            catch (Throwable throwable1)
            {
                CachePathResolver.throwIfFatal(throwable1);
                // If onError itself throws, both failures go into one exception: the first
                // failure's message and the second failure as the cause.
                OnErrorFailedException onerrorfailedexception = new OnErrorFailedException("Error occurred attempting to subscribe [" + throwable.getMessage() + "] and then again while trying to pass to onError.", throwable1);
                PluginRegistry.INSTANCE.getExecutionHook();
                throw onerrorfailedexception;
            }
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                // Kind 2 treats value as a Provider, casts its result to PopupListView and wraps
                // that in a new AdSdkContext on each call.
                return new AdSdkContext((PopupListView) ((Provider) value).get());
            default:
                ((ValueSupplier) value).get();
                // Any other kind calls get on the wrapped ValueSupplier and then returns a new
                // DimensionsKt.
                return new DimensionsKt();
        }
    }
    
    @Override
    public String getValue(String as)
    {
        String s = (String) ((TreeMap) value).get(as);
        if (s == null)
        {
            // A missing key and a key mapped to an empty string both return "", so callers never
            // get null.
            return "";
        } else
        {
            return s;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                // Kind 1 uses the node set's own text; every other kind falls back to Object's
                // default.
                return ((AdContext) value).toString();
            default:
                return super.toString();
        }
    }
}
