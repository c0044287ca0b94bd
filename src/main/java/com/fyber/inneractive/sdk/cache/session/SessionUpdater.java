package com.fyber.inneractive.sdk.cache.session;

import com.fyber.inneractive.sdk.cache.session.enums.SessionEvent;
import com.fyber.inneractive.sdk.cache.session.enums.SessionKey;
import com.fyber.inneractive.sdk.util.FileUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Applies a single session event to the stored session counts and writes the result to disk.
 */
public final class SessionUpdater implements Runnable {

	/** the session manager that owns this updater. */
	public final SessionManager2 manager;
	/** the event that this class handles. */
	public final SessionEvent event;
	/** the key which was interacted with. */
	public final SessionKey key;

	/**
	 * default constructor.
	 *
	 * @param manager - the sessions owner.
	 * @param event   - the event to record
	 * @param key     - the key which interacted
	 */
	public SessionUpdater(SessionManager2 manager, SessionEvent event, SessionKey key) {
		this.manager = manager;
		this.event = event;
		this.key = key;
	}

	/**
	 * Updates the counts for the event, or starts a new store for a new session, then persists the sessions.
	 * Runs while holding the manager's lock.
	 */
	@Override
	public final void run() {
		// The store is changed and serialized under one lock, so concurrent updaters cannot
		// interleave a store replacement with a write.
		synchronized (manager.lock) {
			// A new session replaces the store outright and drops all earlier counts.
			if (event == SessionEvent.NEW_SESSION) {
				/* we have a new session. we don't need to add any counts. */
				manager.store = new SessionStore();
			} else {
				/* this is not a new session, lets add some counts. */
				SessionCounts sessionCounts = manager.store.countsByKey.get(key);
				// Events for a key with no counts entry are not counted, but the file is still
				// rewritten below.
				if (sessionCounts != null) {
					switch (event) {
						case CLICK:
							++sessionCounts.clicks;
							break;
						case COMPLETION:
							++sessionCounts.completions;
							break;
						case IMPRESSION:
							++sessionCounts.impressions;
					}
				}
			}

			// Persisted after every event, including a new session.
			JSONObject sessionJsonObj = SessionManager2.toJson(manager);
			try {
				FileUtils.writeBytes(FileUtils.sessionFile, sessionJsonObj.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				/* UTF-8 is always available. */
			}
        }
    }
}
