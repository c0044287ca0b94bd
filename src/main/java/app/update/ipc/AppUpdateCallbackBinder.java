package app.update.ipc;

/**
 * Binder side of the app update service callback: CallbackBinderStub unpacks each transaction and
 * hands it to the AppUpdateCallback methods that subclasses implement.
 */
public abstract class AppUpdateCallbackBinder extends CallbackBinderStub implements AppUpdateCallback {
}
