// Stand-ins for Firebase's library version component under its obfuscated names (not served under these names): one library's name and version.
package hb

/** A library's name and version, collected into a set of components. */
abstract class e_2 {
    abstract val libraryName: String
    abstract val version: String
}

class a_2(override val libraryName: String, override val version: String) : e_2()
