/*
 * Immutable description of one parsed ad: identifiers, creative and video locations, click
 * targets, reward, template data, tracking events and ad markup.
 */
package app.ads4

data class AdUnit(
    val name: String,
    val adId: String,
    val baseUrl: String,
    val impressionId: String,
    val infoIcon: InfoIcon,
    val cgn: String,
    val creative: String,
    val mediaType: String,
    val assets: LinkedHashMap<String, AdBody>,
    val videoUrl: String,
    val videoFilename: String,
    val link: String,
    val deepLink: String,
    val to: String,
    val rewardAmount: Int,
    val rewardCurrency: String,
    val template: String,
    val body: AdBody,
    val parameters: LinkedHashMap<String,String>,
    val renderingEngine: RenderingEngine,
    val scripts: List<String>,
    val events: HashMap<String, List<String>>,
    val adm: String,
    val templateParams: String,
    val mtype: AdType2,
    val clkp: ClickParams,
    val decodedAdm: String,
) {
    /**
     * True only when both videoUrl and videoFilename are non-empty; a URL with an empty filename
     * gives false. It is computed once when the instance is built.
     */
    val hasVideo = videoUrl.isNotEmpty() && videoFilename.isNotEmpty()
}
