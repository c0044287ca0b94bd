/*
 * A CloseMediaListener whose transform returns every long unchanged.
 */
package app.bridge

class IdentityLongMapper(source: ValueMapper, destination: ValueMapper, mode: Int) :
    CloseMediaListener(source, destination, mode) {
    override fun transform(n: Long): Long {
        return n
    }
}
