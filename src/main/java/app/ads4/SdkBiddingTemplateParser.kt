package app.ads4

/** The bidding template parser each ad type's renderer is given; the renderer fills bidding templates itself. */
class SdkBiddingTemplateParser
