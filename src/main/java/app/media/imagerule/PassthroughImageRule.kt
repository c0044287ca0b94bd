package app.media.imagerule

import app.cast.setup.UniversalSession
import media.cast.PlaySession

/**
 * Declares no members of its own; all behavior comes from PlaySession.
 */
internal object PassthroughImageRule : PlaySession<UniversalSession>() {

}
