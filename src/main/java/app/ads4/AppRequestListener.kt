/*
 * When given any string, which it ignores, this asks the owner to show the impression for
 * appRequest.
 */
package app.ads4

class AppRequestListener(
    val owner: ImpressionController,
    val appRequest: AppRequest
) : StringCallback {
    override fun accept(it: String) {
        owner.showImpression(appRequest)
    }
}
