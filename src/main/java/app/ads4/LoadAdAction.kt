/*
 * Sends a load result with an error to ErrorStateAction and any other result to SuccessFoldLambda.
 */
package app.ads4

internal class LoadAdAction(private val store: AdUnitLoader, private val state: AppRequest) : Function1<LoadResult, Unit> {

    override fun invoke(load: LoadResult) {
        val successAction = SuccessFoldLambda(store, state)
        val errorAction = ErrorStateAction(store, state)
        load.error?.let { errorAction.invoke(load, it) } ?: successAction.invoke(load)
    }

}
