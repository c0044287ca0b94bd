package app.callbacks

import app.ads4.AdUnitLoader
import app.ads4.AppRequest
import app.ads4.ErrorFoldLambda
import app.ads4.LoadResult
import app.ads4.StatePersistAction

/**
 * The result handler of an ad-get load (kind 1): a failure goes to the loader's failure fold, a
 * loaded unit is kept and its assets downloaded.
 */
internal class LoadAdGetCallback(
    private val kind: Int,
    private val loader: AdUnitLoader,
    private val appRequest: AppRequest,
) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        val error = result.error
        if (error != null) {
            ErrorFoldLambda(loader, appRequest).invoke(result, error)
        } else {
            StatePersistAction(loader, appRequest).invoke(result)
        }
    }
}
