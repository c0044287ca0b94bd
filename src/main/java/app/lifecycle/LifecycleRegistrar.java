/*
 * Function that attaches a new LifecycleObserver for the held owner to that owner's lifecycle each
 * time it is invoked, then returns Unit.
 */
package app.lifecycle;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LifecycleRegistrar implements Function0 {
    public final SavedStateOwner owner;

    public LifecycleRegistrar(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
    }

    @Override
    public final Object invoke() {
        SavedStateOwner savedStateOwner = this.owner;
        // Each invoke creates and adds a separate observer, so calling it twice registers two.
        savedStateOwner.getLifecycle().addObserver(new LifecycleObserver(savedStateOwner));
        return Unit.INSTANCE;
    }
}
