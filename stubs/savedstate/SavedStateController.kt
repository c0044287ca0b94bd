// Stand-in for the saved-state library's R8-renamed registry implementation that a SavedStateHolder builds its registry over.
package savedstate

class SavedStateController
