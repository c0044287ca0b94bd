// Stand-in for a UI toolkit's text style record (R8-merged internals, not public): one restored style.
package app.ads

class ItemInfo
