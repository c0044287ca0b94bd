package ads.request

/** The location of one media segment, as a segment index gives it. */
interface CloseMediaCallback
