package app.ads4

/** What the SDK hands an ad to render through; NoOpAdapter renders nothing. */
interface AdapterContract
