/*
 * An AdHelper subclass that declares no members of its own.
 */
package app.compose.runtime

import app.ads4.AdHelper

class NodeAdapter : AdHelper()
