package app.ads.config

/**
 * The data-use consent that the ad networks are given: whether ads may be behavioural.
 */
class ConsentFlags(val behavioralFlag: BehavioralFlag) {

    enum class BehavioralFlag(val value: String) {
        BEHAVIORAL("1"),
        NON_BEHAVIORAL("0")
    }
}
