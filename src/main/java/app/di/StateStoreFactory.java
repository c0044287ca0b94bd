/*
 * Builds a StateStoreImpl from five providers. get resolves the app instance, JSON module, media
 * repository, range snapshot and settings in that order, casts each value and passes them to the
 * constructor.
 */
package app.di;

import core.AppInstance;
import inject.ValueFactory;
import inject.ValueProvider;
import json.JsonModule;
import media.MediaRepository;
import scan.ScanState;

public final class StateStoreFactory implements ValueFactory {
  public final ValueProvider instanceProvider;

  /**
   * Receives the JSON module binding from AppComponent, and get casts its value to JsonModule.
   */
  public final ValueProvider generalActivityProvider;

  public final ValueProvider mediaProvider;

  /**
   * Supplied by RangeFactory over the network module; get casts its value to RangeSnapshot.
   */
  public final ValueProvider rangeProvider;

  public final ValueProvider settingsProvider;

  /**
   * Parameters are raw ValueProvider, so the AppComponent call must follow this order. A swapped
   * argument compiles and fails only as a ClassCastException when get runs.
   */
  public StateStoreFactory(ValueProvider instanceProvider,
      ValueProvider generalActivityProvider, ValueProvider mediaProvider,
      ValueProvider rangeProvider, ValueProvider settingsProvider) {
    this.instanceProvider = instanceProvider;
    this.generalActivityProvider = generalActivityProvider;
    this.mediaProvider = mediaProvider;
    this.rangeProvider = rangeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    AppInstance appInstance = (AppInstance) instanceProvider.get();
    JsonModule jsonModule = (JsonModule) generalActivityProvider.get();
    MediaRepository mediaRepository = (MediaRepository) mediaProvider.get();
    RangeSnapshot rangeSnapshot = (RangeSnapshot) rangeProvider.get();
    ScanState settings = (ScanState) settingsProvider.get();
    return new StateStoreImpl(appInstance, jsonModule, mediaRepository, rangeSnapshot, settings);
  }
}
