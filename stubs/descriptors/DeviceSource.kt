// Stand-in for a library value source merged into ActivityFunction0's kinds above 10 by R8 (absent from the tree under any name): nothing in the app creates one.
package descriptors

class DeviceSource private constructor() {
    val params: Any? = null
}
