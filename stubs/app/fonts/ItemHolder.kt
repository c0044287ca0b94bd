// Stand-in for a downloadable-fonts internal (obfuscated, not served under this name): one item paired into a read-only list.
package app.fonts

class ItemHolder
