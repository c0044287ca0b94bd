package app.ads4

/**
 * Stores the loaded unit under the session's location, then downloads its assets.
 */
internal class StatePersistAction(private val store: AdUnitLoader, private val state: AppRequest) : Function1<LoadResult, Unit> {

    override fun invoke(load: LoadResult) {
        store.updateAdUnit(state.location, load.adUnit)
        state.adUnit = load.adUnit
        store.assetsDownloader.download(state, store.adType.name, store, store)
    }

}
