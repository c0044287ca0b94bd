/*
 * Groups verification resources for one named render type with the web view and ad holder that go
 * with them. The constructor copies the given list in order and also files each item under a newly
 * generated random UUID key.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

public final class MessageBatch {
    public final String name;
    public final RenderType type;
    public final HashMap<String, VerificationResource> itemsById = new HashMap<>();
    public final ArrayList<VerificationResource> items = new ArrayList<VerificationResource>();
    public final AdWebView listener;
    public final InMobiAdHolder session;

    public MessageBatch(InMobiAdHolder session, AdWebView listener, String name, ArrayList<VerificationResource> batch, RenderType type) {
        this.session = session;
        this.listener = listener;
        this.name = name;
        this.type = type;
        // A null batch leaves both collections empty.
        if (batch != null) {
            items.addAll(batch);
            Iterator<VerificationResource> batchIterator = batch.iterator();

            while(batchIterator.hasNext()) {
                VerificationResource item = batchIterator.next();
                // Each item gets a fresh key, so a resource listed twice gets two map entries and
                // itemsById stays the same size as items.
                String messageId = UUID.randomUUID().toString();
                itemsById.put(messageId, item);
            }
        }
    }

}
