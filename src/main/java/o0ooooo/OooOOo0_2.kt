package o0ooooo

object OooOOo0_2 {
    /**
     * The stream key in a request path: the path without its leading slash ("/ab12.jpg" gives
     * "ab12.jpg").
     */
    @JvmStatic
    fun Oooo(uri: String): String = uri.removePrefix("/")
}
