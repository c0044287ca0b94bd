/*
 * Groups lookup tables and id sets for sessions, views, resources and attributes with a dirty
 * flag. The constructor creates each collection empty and leaves dirty false.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class SessionRegistry
{
    public final HashMap sessions;
    public final HashMap viewMap;
    public final HashMap resourceMap;
    public final HashSet idSet;
    public final HashSet pendingSet;
    public final HashSet activeSet;
    public final HashMap attributeMap;
    public final HashSet trackedSet;
    /**
     * Keys are held weakly, so an entry drops out once its key object is garbage-collected.
     */
    public final WeakHashMap viewRefMap;
    public boolean dirty;
    
    public SessionRegistry() {
        this.sessions = new HashMap();
        this.viewMap = new HashMap();
        this.resourceMap = new HashMap();
        this.idSet = new HashSet();
        this.pendingSet = new HashSet();
        this.activeSet = new HashSet();
        this.attributeMap = new HashMap();
        this.trackedSet = new HashSet();
        this.viewRefMap = new WeakHashMap();
    }
    
    /**
     * Collects reason strings for one IndustryIconInfo, starting with the reason given at
     * construction.
     */
    public static final class ReasonGroup
    {
        public final IndustryIconInfo owner;
        public final ArrayList reasons;
        
        public ReasonGroup(final IndustryIconInfo owner, final String reason) {
            this.owner = owner;
            (this.reasons = new ArrayList()).add(reason);
        }
    }
}
