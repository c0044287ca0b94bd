/*
 * Runnable that runs one deferred action chosen by a selector, using up to three stored objects.
 * Selector 2 registers a subscription flow. It claims the flow once through its state flag and
 * takes a fresh id from the queue. It then files an entry for each subscription of the request
 * into the registry's topic tree, enqueues a pending operation and starts the queue if it is idle.
 * The other selectors forward the stored objects to helper methods.
 */
package com.applovin.impl.mediation.ads;

import collect.HashIndex;
import collect.LinkedBase;
import collect.ReadOnlyList;

import com.applovin.impl.h;
import com.inmobi.media.v6;

import filter.LevelIterator;
import filter.LevelKey;

import flow.PendingSubscription;
import flow.SubscriptionFlow;
import flow.SubscriptionQueue;

import java.io.Serializable;

import message.SubscribeRequest;
import message.Subscription;

import stream.FlowBase;

import topic.FilteredFlow;
import topic.FlowRegistry;
import topic.TopicTree;

public final class OooO0O0_2 implements Runnable {
    public final int OooOo0o;
    public final Object OooOo;
    public final Object OooOoO0;
    public final Object OooOoO;

    public OooO0O0_2(Object obj, Object obj2, Serializable serializable, int i) {
        this.OooOo0o = i;
        this.OooOo = obj;
        this.OooOoO0 = obj2;
        this.OooOoO = serializable;
    }

    @Override
    public final void run() {
        switch (this.OooOo0o) {
            case 0:
                MaxAdViewImpl.OooO0o0((MaxAdViewImpl) this.OooOo, (a.a_2) this.OooOoO0, (h) this.OooOoO);
                break;
            case 1:
                // Passes the request's OooO00o and OooO0O0 fields and the stored exception to
                // Oooo0o on the second object.
                androidx.media3.exoplayer.drm.OooO00o_2.OooO00o_3 drmRequest = (androidx.media3.exoplayer.drm.OooO00o_2.OooO00o_3) this.OooOo;
                ((androidx.media3.exoplayer.drm.OooO00o_2) this.OooOoO0).Oooo0o(drmRequest.OooO00o, drmRequest.OooO0O0, (Exception) this.OooOoO);
                break;
            case 2:
                SubscriptionQueue queue = (SubscriptionQueue) this.OooOo;
                // getClass is called only to throw NullPointerException early if the queue is
                // null; the same holds for registry and tree below.
                queue.getClass();
                FlowBase flow = (FlowBase) this.OooOoO0;
                // The compare-and-set from 0 to 1 lets a flow be registered only once; a flow
                // already past state 0 is rejected through its listener instead.
                if (flow.state.compareAndSet(0, 1)) {
                    // Post-increment: with nextId 5 this request uses id 5 and leaves 6, and every
                    // subscription of the request shares that id.
                    int id = queue.nextId;
                    queue.nextId = id + 1;
                    FilteredFlow filteredFlow = flow instanceof FilteredFlow ? (FilteredFlow) flow : null;
                    FlowRegistry registry = queue.registry;
                    registry.getClass();
                    SubscribeRequest request = (SubscribeRequest) this.OooOoO;
                    ReadOnlyList<Subscription> subscriptions = request.subscriptions;
                    for (int i = 0; i < subscriptions.size(); i++) {
                        Subscription subscription = subscriptions.get(i);
                        TopicTree tree = registry.tree;
                        tree.getClass();
                        TopicTree.Entry entry = new TopicTree.Entry(subscription, id, filteredFlow);
                        LevelIterator levels = LevelIterator.of(subscription.topicFilter);
                        TopicTree.Node node = tree.root;
                        // The tree's root is created lazily on the first subscription.
                        if (node == null) {
                            node = new TopicTree.Node(null, null);
                            tree.root = node;
                        }
                        // Walk the filter's levels, creating missing nodes, then store the entry at the last node
                        while (node != null) {
                            if (levels.hasNext()) {
                                levels.advance();
                                TopicTree.Node next;
                                // A wildcard level uses the node's single wildcard slot rather
                                // than the keyed children.
                                if (levels.isWildcard()) {
                                    TopicTree.Node child = node.wildcardChild;
                                    if (child == null) {
                                        next = new TopicTree.Node(node, levels.currentLevel());
                                        node.wildcardChild = next;
                                    } else {
                                        // For an existing child, the next node is whatever
                                        // node.descend returns for that child and the iterator.
                                        next = node.descend(child, levels);
                                    }
                                } else {
                                    HashIndex<TopicTree.Node, LevelKey> children = node.children;
                                    TopicTree.Node child;
                                    // The children index is created on first use, and a freshly
                                    // created index cannot contain the level, so the lookup is
                                    // skipped.
                                    if (children == null) {
                                        node.children = new HashIndex<>(TopicTree.Node.KEY_SELECTOR);
                                        child = null;
                                    } else {
                                        child = children.get(levels);
                                    }
                                    if (child == null) {
                                        // A missing child is created with this node as parent and
                                        // the current level, and added to the index.
                                        next = new TopicTree.Node(node, levels.currentLevel());
                                        node.children.put(next);
                                    } else {
                                        next = node.descend(child, levels);
                                    }
                                }
                                node = next;
                                continue;
                            }
                            // With no levels left, an iterator that stopped short of the end of
                            // its data files the entry under prefixEntries, while one that
                            // consumed the data exactly files it under exactEntries; both lists
                            // are created on first use.
                            int length = levels.data.length;
                            if (levels.position != length) {
                                if (node.prefixEntries == null) {
                                    node.prefixEntries = new LinkedBase<>();
                                }
                                node.prefixEntries.add(entry);
                            } else {
                                if (node.exactEntries == null) {
                                    node.exactEntries = new LinkedBase<>();
                                }
                                node.exactEntries.add(entry);
                            }
                            // Clearing node ends the walk for this subscription.
                            node = null;
                        }
                    }
                    PendingSubscription operation = new PendingSubscription(request, id, (SubscriptionFlow) flow);
                    queue.operations.enqueue(operation);
                    // Only an idle queue starts running at once; otherwise the operation waits its
                    // turn behind the current one.
                    if (queue.current == null) {
                        queue.current = operation;
                        queue.run();
                        break;
                    }
                } else {
                    flow.listener.onRejected();
                    break;
                }
                break;
            default:
                v6.b((v6) this.OooOo, (String) this.OooOoO0, (String) this.OooOoO);
                break;
        }
    }

    /**
     * Typed constructor that fixes selector 2, matching the registration case.
     */
    public OooO0O0_2(SubscriptionQueue queue, SubscriptionFlow flow, SubscribeRequest request) {
        this.OooOo0o = 2;
        this.OooOo = queue;
        this.OooOoO0 = (FlowBase) flow;
        this.OooOoO = request;
    }
}
