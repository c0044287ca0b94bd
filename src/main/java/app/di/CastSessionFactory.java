/*
 * Produces a CastSession2 from four providers. get resolves the app instance, media repository,
 * settings and session bridge in that order, casts each value and passes them to the constructor.
 */
package app.di;

import core.AppInstance;
import inject.ValueFactory;
import inject.ValueProvider;
import media.MediaRepository;
import scan.ScanState;

public final class CastSessionFactory implements ValueFactory {
  public final ValueProvider instanceProvider;

  public final ValueProvider mediaProvider;

  public final ValueProvider settingsProvider;

  public final ValueProvider bridgeProvider;

  public CastSessionFactory(ValueProvider instanceProvider, ValueProvider mediaProvider,
      ValueProvider settingsProvider, ValueProvider bridgeProvider) {
    this.instanceProvider = instanceProvider;
    this.mediaProvider = mediaProvider;
    this.settingsProvider = settingsProvider;
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public final Object get() {
    AppInstance appInstance = (AppInstance) instanceProvider.get();
    MediaRepository mediaRepository = (MediaRepository) mediaProvider.get();
    ScanState settings = (ScanState) settingsProvider.get();
    SessionBridge sessionBridge = (SessionBridge) bridgeProvider.get();
    return new CastSession2(appInstance, mediaRepository, settings, sessionBridge);
  }
}
