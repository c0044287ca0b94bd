// Stand-in for a UI toolkit's saveable group (R8-merged internals, not public): the items saved together.
package groups

class ItemGroup(@JvmField val items: List<Any?>)
