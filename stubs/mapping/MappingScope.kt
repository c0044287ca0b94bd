// Stand-in for a UI toolkit's saver scope (R8-merged internals, not public): the scope a value is saved in.
package mapping

interface MappingScope
