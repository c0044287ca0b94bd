// Stand-in for the video ad SDK's element presenter: its pending show, the view it shows and the helper that shows it.
package presenter

class ElementPresenter(val view: Any?, val helper: Any?) {
    @Volatile
    var pending = false
}
