/*
 * Builds the application's object graph by hand. Builder collects six outside values: a Context,
 * two ScanState instances, an AppInstance, a JsonModule and a NetworkModule. buildComponent then
 * wires them into a chain of ValueProvider objects, where each factory receives providers for its
 * inputs rather than the inputs themselves. The factories in this package only store those
 * providers in their constructors and do their work in get, so values are produced when a provider
 * is asked, for example through sessionTracker or castSession. ComponentImpl keeps the providers
 * later code reads and exposes two of them through PositionTracker.
 */
package app.di;

import android.content.Context;

import animation.CommonUtilsKt;
import animation.IndexedFactory;
import animation.IndexedPairFactory;
import binding.InstanceBinding;
import core.AppInstance;
import factories.ItemListFactory;
import factories.MediaLoaderFactory;
import factories.ServerListFactory;
import inject.CachedProvider;
import inject.ValueProvider;
import json.JsonModule;
import list.EntryList;
import media.MediaClient;
import media.MediaClientProvider;
import media.MediaRepository;
import media.MediaRepositoryFactory;
import media.MediaSourceFactory;
import media.MediaTracker;
import model.NetworkEvent;
import network.NetworkModule;
import range.RangeFactory;
import scan.ScanState;
import servers.ServerItemsFactory;
import session.SessionBridgeFactory;
import storage.StorageAccessFactory;

public final class AppComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Fields are public and every setter returns the builder so calls chain. Nothing is checked
   * until buildComponent, so setters may run in any order and a later call replaces an earlier
   * value.
   */
  public static final class Builder {
    public Context context;

    /**
     * Shares its type with storageProvider, so passing the two values to the wrong setters still
     * compiles but swaps what every settings and storage consumer receives.
     */
    public ScanState settingsProvider;

    public ScanState storageProvider;

    public AppInstance cacheModule;

    public NetworkModule<NetworkEvent> networkModule;

    public JsonModule jsonModule;

    public final Builder setSettingsProvider(ScanState settingsProvider) {
      this.settingsProvider = settingsProvider;
      return this;
    }

    public final Builder setStorageProvider(ScanState storageProvider) {
      this.storageProvider = storageProvider;
      return this;
    }

    public final Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public final Builder setCacheModule(AppInstance cacheModule) {
      this.cacheModule = cacheModule;
      return this;
    }

    public final Builder setJsonModule(JsonModule jsonModule) {
      this.jsonModule = jsonModule;
      return this;
    }

    public final Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = networkModule;
      return this;
    }

    // Builds the provider graph; shared providers are wrapped in CachedProvider.
    public final ComponentImpl buildComponent() {
      // All six fields go through checkProvided before any binding is made; the settings and
      // storage checks both pass ScanState.class.
      CommonUtilsKt.checkProvided(Context.class, context);
      CommonUtilsKt.checkProvided(ScanState.class, settingsProvider);
      CommonUtilsKt.checkProvided(ScanState.class, storageProvider);
      CommonUtilsKt.checkProvided(AppInstance.class, cacheModule);
      CommonUtilsKt.checkProvided(JsonModule.class, jsonModule);
      CommonUtilsKt.checkProvided(NetworkModule.class, networkModule);
      // The component captures these references now, so setter calls on the builder after this
      // method returns do not reach an already built component.
      Context context = this.context;
      ScanState settings = settingsProvider;
      ScanState storage = storageProvider;
      AppInstance appInstance = cacheModule;
      JsonModule json = jsonModule;
      NetworkModule<NetworkEvent> network = networkModule;
      // Providers are created in dependency order, with each step reading earlier component fields
      // into locals. Reading a field before it is assigned yields null and leaves that null inside
      // the factory, so a new entry must come after everything it uses.
      ComponentImpl component = new ComponentImpl();
      component.instanceProvider = InstanceBinding.of(appInstance);
      InstanceBinding contextBinding = component.contextProvider = InstanceBinding.of(context);
      // This provider gets its context binding through a field assignment instead of a constructor
      // argument.
      MediaClientProvider mediaClientProvider = new MediaClientProvider();
      mediaClientProvider.contextProvider = contextBinding;
      component.clientProvider = CachedProvider.of(mediaClientProvider);
      component.executionProvider = CachedProvider.of(ExecutionMode.InstanceHolder.INSTANCE);
      component.jsonProvider = InstanceBinding.of(json);
      InstanceBinding componentInstance = component.instanceProvider;
      // Built from the AppInstance binding; this feeds both the tracker below and the media
      // loader.
      component.componentProvider = CachedProvider.of(new IndexedFactory(componentInstance, 4));
      InstanceBinding storageBinding = component.storageProvider = InstanceBinding.of(storage);
      ValueProvider<CacheComponent> trackerComponent = component.componentProvider;
      // The tracker depends on componentProvider and the storage binding, so both must already be
      // assigned here.
      component.trackerProvider = CachedProvider.of(new IndexedPairFactory(1, trackerComponent, storageBinding));
      component.settingsProvider = InstanceBinding.of(settings);
      InstanceBinding accessContext = component.contextProvider;
      InstanceBinding accessStorage = component.storageProvider;
      // Storage access, media source and media loader stay local and are reachable only through
      // the factories that capture them, ending in mediaProvider.
      ValueProvider storageAccessProvider = CachedProvider.of(new StorageAccessFactory(accessContext, accessStorage));
      InstanceBinding sourceSettings = component.settingsProvider;
      ValueProvider<AppResources> sourceExecution = component.executionProvider;
      ValueProvider mediaSourceProvider = CachedProvider.of(new MediaSourceFactory(sourceSettings, sourceExecution, storageAccessProvider, 0));
      ValueProvider<AppResources> loaderExecution = component.executionProvider;
      InstanceBinding loaderJson = component.jsonProvider;
      ValueProvider<CacheComponent> loaderComponent = component.componentProvider;
      ValueProvider<MediaTracker> loaderTracker = component.trackerProvider;
      ValueProvider mediaLoaderProvider = CachedProvider.of(new MediaLoaderFactory(loaderExecution, loaderJson, loaderComponent, loaderTracker, mediaSourceProvider));
      ValueProvider<MediaClient> mediaClient = component.clientProvider;
      // Combines the client and loader; the state store, presenter and cast session all read this
      // one provider.
      component.mediaProvider = CachedProvider.of(new MediaRepositoryFactory(mediaClient, mediaLoaderProvider));
      // Wraps the shared SharedProvider instance; the server list and the UI poster below both
      // take this provider.
      ValueProvider editListenerProvider = component.composeProvider = CachedProvider.of(SharedProvider.SharedProviderHolder.INSTANCE);
      ValueProvider<AppResources> serverListExecution = component.executionProvider;
      component.popupListProvider = CachedProvider.of(new ServerListFactory(serverListExecution, editListenerProvider));
      // The network module is bound only to feed RangeFactory, and the resulting range provider is
      // used by StateStoreFactory alone.
      InstanceBinding networkBinding = InstanceBinding.of(network);
      ValueProvider rangeProvider = CachedProvider.of(new RangeFactory(networkBinding, 4));
      InstanceBinding stateInstance = component.instanceProvider;
      InstanceBinding stateJson = component.jsonProvider;
      ValueProvider<MediaRepository> stateMedia = component.mediaProvider;
      InstanceBinding stateSettings = component.settingsProvider;
      component.stateProvider = CachedProvider.of(new StateStoreFactory(stateInstance, stateJson, stateMedia, rangeProvider, stateSettings));
      ValueProvider<ServerList> serverList = component.popupListProvider;
      ValueProvider serverItemsProvider = CachedProvider.of(new ServerItemsFactory(serverList, 2));
      InstanceBinding itemsContext = component.contextProvider;
      InstanceBinding itemsStorage = component.storageProvider;
      component.itemsProvider = CachedProvider.of(new ItemListFactory(itemsContext, itemsStorage, serverItemsProvider, 1));
      InstanceBinding posterContext = component.contextProvider;
      ValueProvider<EditListener> posterEditListener = component.composeProvider;
      // The context provider goes first and the edit listener second, matching the casts in
      // ContextBoundFactory.get.
      ValueProvider uiPosterProvider = CachedProvider.of(new ContextBoundFactory(posterContext, posterEditListener));
      ValueProvider<MediaRepository> presenterMedia = component.mediaProvider;
      ValueProvider<ServerList> presenterServerList = component.popupListProvider;
      ValueProvider<StateStoreImpl> presenterState = component.stateProvider;
      ValueProvider<AppResources> presenterExecution = component.executionProvider;
      ValueProvider<EntryList<MediaEntry>> presenterItems = component.itemsProvider;
      InstanceBinding presenterSettings = component.settingsProvider;
      // Arguments must follow the SessionPresenterFactory constructor order. Its parameters are
      // raw ValueProvider, so a swap compiles and shows up only as a ClassCastException when get
      // runs.
      ValueProvider presenterProvider = component.presenterProvider = CachedProvider.of(new SessionPresenterFactory(presenterMedia, presenterServerList,
          presenterState, presenterExecution, presenterItems, uiPosterProvider, presenterSettings));
      // The bridge is built on the presenter provider, so resolving castSession also resolves the
      // presenter.
      ValueProvider sessionBridgeProvider = CachedProvider.of(new SessionBridgeFactory(presenterProvider));
      InstanceBinding sessionInstance = component.instanceProvider;
      ValueProvider<MediaRepository> sessionMedia = component.mediaProvider;
      InstanceBinding sessionSettings = component.settingsProvider;
      // The last provider created, since it depends on the instance, media, settings and bridge
      // providers built above.
      component.sessionProvider = CachedProvider.of(new CastSessionFactory(sessionInstance, sessionMedia, sessionSettings, sessionBridgeProvider));
      return component;
    }
  }

  /**
   * Every field stays null until buildComponent assigns it. An instance created with new directly
   * would dereference a null provider in either interface method.
   */
  public static final class ComponentImpl implements PositionTracker {
    public InstanceBinding settingsProvider;

    public InstanceBinding instanceProvider;

    public InstanceBinding contextProvider;

    public ValueProvider<MediaClient> clientProvider;

    public ValueProvider<AppResources> executionProvider;

    public ValueProvider<CacheComponent> componentProvider;

    public InstanceBinding jsonProvider;

    public InstanceBinding storageProvider;

    public ValueProvider<MediaTracker> trackerProvider;

    public ValueProvider<MediaRepository> mediaProvider;

    public ValueProvider<EditListener> composeProvider;

    public ValueProvider<ServerList> popupListProvider;

    public ValueProvider<EntryList<MediaEntry>> itemsProvider;

    public ValueProvider<StateStoreImpl> stateProvider;

    public ValueProvider<SessionPresenter> presenterProvider;

    public ValueProvider<CastSession2> sessionProvider;

    @Override
    public final SessionTracker sessionTracker() {
      // Returns the SessionPresenter from presenterProvider as the SessionTracker.
      return presenterProvider.get();
    }

    @Override
    public final CastSession2 castSession() {
      // Resolves the cast session, which in turn pulls the bridge and presenter providers.
      return sessionProvider.get();
    }
  }
}
