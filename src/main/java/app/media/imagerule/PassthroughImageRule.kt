package app.media.imagerule

import session.ImageSessionBase

/**
 * Declares no members of its own; all behavior comes from ImageSessionBase.
 */
internal object PassthroughImageRule : ImageSessionBase() {

}
