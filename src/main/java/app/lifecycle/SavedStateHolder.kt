/*
 * Wraps a nullable SavedStateController and builds a SavedStateRegistry from it once, at
 * construction.
 */
package app.lifecycle

import savedstate.SavedStateController

class SavedStateHolder(val controller: SavedStateController?) {

    // コントローラーからデータを保存するために使う特別な入れ物の中身（構成要素）を、変数「registry」に代入
    val registry = SavedStateRegistry(controller)

}
