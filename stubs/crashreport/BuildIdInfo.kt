// Stand-in for a crash reporter's build-id record (obfuscated, not served here): the native library name, its architecture and build id, read from a crash report's JSON.
package crashreport

class BuildIdInfo(val libraryName: String?, val arch: String?, val buildId: String?) {
    class Builder(@Suppress("UNUSED_PARAMETER") flags: Int) {
        private var libraryName: String? = null
        private var arch: String? = null
        private var buildId: String? = null

        fun setLibraryName(value: String): Builder = apply { libraryName = value }

        fun setArch(value: String): Builder = apply { arch = value }

        fun setBuildId(value: String): Builder = apply { buildId = value }

        fun build(): BuildIdInfo = BuildIdInfo(libraryName, arch, buildId)
    }
}
