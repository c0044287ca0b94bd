/*
 * Ends a successful load. It stores the result's ad unit on the request and starts video setup
 * when the unit has video, passing empty strings for a missing URL or file name. It then reports
 * the response and signals FINISH_SUCCESS, which also clears the loader's flag.
 */
package app.ads4

internal class SuccessFoldLambda(
    private val adUnitLoader: AdUnitLoader,
    private val appRequest: AppRequest
) : (LoadResult) -> Unit {

    override fun invoke(x: LoadResult) {
        val adUnit = x.adUnit
        appRequest.adUnit = adUnit

        with (adUnitLoader) {
            if (adUnit != null && adUnit.hasVideo) {
                videoRepository.init(
                    adUnit.videoUrl ?: "",
                    adUnit.videoFilename ?: "",
                    false,
                    null)
            }

            reportAdResponse(appRequest.location, adUnit)
            appRequest.adUnit = adUnit
            notifySuccess(appRequest, AdRequestState.Status.FINISH_SUCCESS)
        }
    }
}
