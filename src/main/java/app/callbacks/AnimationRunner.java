/*
 * Runs one of two callbacks chosen by kind. Kind 0 resumes pending requests from the newest one
 * down, clears a pending cancel when possible, and stores the computed fling impulse in an
 * AdMarkup. Any other kind sets a state to false, records "connect_success" on a view model and
 * forwards a back click wrapped around the stored callback.
 */
package app.callbacks;

import action.ViewModelAction;

import kotlin.Unit;

import app.compose.runtime.MutableStateRef;

import collections.ObjectList;

import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

import geometry.FlingInfo;

import remote.viewmodel.TutorialBackViewModel;

public final class AnimationRunner implements Function0 {
    public final int kind;
    public final Object scroller;
    public final Object result;
    public final Object callback;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                    FontLoader nestedScrollScope = (FontLoader) this.scroller;
                    RequestTracker queue = nestedScrollScope.requestTracker;

                    // Handles requests from the end of the vector, so the most recently queued
                    // request is resumed first (LIFO).
                    while (true) {
                        ObjectList listQueue = queue.requests;
                        int size = listQueue.size;
                        if (size == 0) {
                            break;
                        }
                        if (size == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        size--;

                        // Only peeks at the last request. It is removed at the next removeAt only
                        // after the bounds check passes, so a request that stops the loop stays
                        // queued for a later run.
                        FontLoader.PendingRequest last = (FontLoader.PendingRequest) listQueue.content[size];
                        FlingInfo fromBlock = (FlingInfo) last.block.invoke();

                        // A request without bounds is always resumed; one with bounds only while it can continue
                        if (fromBlock != null && !nestedScrollScope.canContinue(fromBlock, nestedScrollScope.threshold)) {
                            break;
                        }

                        listQueue = queue.requests;
                        FontLoader.PendingRequest lastElement = (FontLoader.PendingRequest) listQueue.removeAt(listQueue.size - 1);
                        lastElement.continuation.resumeWith(Unit.INSTANCE);
                    }

                    // A pending cancel is cleared only when a fling is present and canContinue
                    // accepts it against the same threshold used above.
                    if (nestedScrollScope.pendingCancel) {
                        FlingInfo fromItem = nestedScrollScope.peekFling();
                        if (fromItem != null && nestedScrollScope.canContinue(fromItem, nestedScrollScope.threshold)) {
                            nestedScrollScope.pendingCancel = false;
                        }
                    }

                    // The impulse is computed after the queue and the cancel flag are settled. It
                    // replaces the AdMarkup's lastPosition, which a later frame callback reads and
                    // resets.
                    float impulse = FontLoader.computeFling(nestedScrollScope, (Clamping) this.callback);

                    AdMarkup markup = (AdMarkup) this.result;
                    markup.lastPosition = impulse;
                    return Unit.INSTANCE;
                }
            default: {
                    ((MutableStateRef) this.result).setValue(Boolean.FALSE);
                    TutorialBackViewModel background = (TutorialBackViewModel) this.scroller;
                    background.getClass();
                    background.lastStatus = "connect_success";
                    // The stored callback is wrapped in a ViewModelAction with tag 10 and passed
                    // to onBackClicked.
                    background.onBackClicked(new ViewModelAction((Function0) this.callback, 10));
                    return Unit.INSTANCE;
                }
        }
    }

    public AnimationRunner(Object nestedScrollScope, Object target, Object scrollDelta, int kind) {
        this.kind = kind;
        this.scroller = nestedScrollScope;
        this.result = target;
        this.callback = scrollDelta;
    }

}
