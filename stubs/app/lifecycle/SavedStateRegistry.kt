// Stand-in for the saved-state library's R8-renamed registry (its real constructor is internal): what a SavedStateOwner exposes, built over its controller.
package app.lifecycle

import savedstate.SavedStateController

class SavedStateRegistry(val controller: SavedStateController?)
