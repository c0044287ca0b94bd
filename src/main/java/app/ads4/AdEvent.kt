package app.ads4

/** Where an impression is in its life, from loading to dismissal. */
enum class AdEvent { NONE, LOADING, LOADED, DISPLAYED, DISMISSING }
