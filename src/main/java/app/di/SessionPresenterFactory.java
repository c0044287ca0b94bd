/*
 * Builds a SessionPresenter from seven providers. get resolves them in constructor order, casts
 * each value to the type SessionPresenter takes and passes them straight through. AppComponent
 * supplies them in the same order and wraps this factory in CachedProvider.
 */
package app.di;

import inject.ValueFactory;
import inject.ValueProvider;
import list.EntryList;
import media.MediaRepository;
import scan.ScanState;

public final class SessionPresenterFactory implements ValueFactory {
  public final ValueProvider mediaProvider;

  public final ValueProvider serverListProvider;

  public final ValueProvider stateProvider;

  /**
   * AppComponent passes the execution provider here, and get casts its value to AppResources.
   */
  public final ValueProvider binaryInfoProvider;

  public final ValueProvider itemsProvider;

  /**
   * Receives the provider over ContextBoundFactory, whose ContextUiPoster is cast to UiPoster in
   * get.
   */
  public final ValueProvider listScrollerProvider;

  public final ValueProvider settingsProvider;

  /**
   * All parameters are raw ValueProvider, so the compiler cannot catch a reordered argument; a
   * mismatch surfaces only as a ClassCastException in get.
   */
  public SessionPresenterFactory(ValueProvider mediaProvider,
      ValueProvider serverListProvider, ValueProvider stateProvider,
      ValueProvider binaryInfoProvider,
      ValueProvider itemsProvider,
      ValueProvider listScrollerProvider, ValueProvider settingsProvider) {
    this.mediaProvider = mediaProvider;
    this.serverListProvider = serverListProvider;
    this.stateProvider = stateProvider;
    this.binaryInfoProvider = binaryInfoProvider;
    this.itemsProvider = itemsProvider;
    this.listScrollerProvider = listScrollerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    MediaRepository mediaRepository = (MediaRepository) mediaProvider.get();
    ServerList serverList = (ServerList) serverListProvider.get();
    // The component types this provider as StateStoreImpl, but only the StateStore type is needed
    // here.
    StateStore stateStore = (StateStore) stateProvider.get();
    AppResources binaryInfo = (AppResources) binaryInfoProvider.get();
    EntryList items = (EntryList) itemsProvider.get();
    UiPoster listScroller = (UiPoster) listScrollerProvider.get();
    ScanState settings = (ScanState) settingsProvider.get();
    return new SessionPresenter(mediaRepository, serverList, stateStore, binaryInfo, items, listScroller, settings);
  }
}
