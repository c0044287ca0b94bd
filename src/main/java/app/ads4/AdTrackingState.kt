package app.ads4

/** Whether the user allows ad tracking with the advertising id. */
enum class AdTrackingState { TRACKING_ENABLED, TRACKING_LIMITED, TRACKING_UNKNOWN }
