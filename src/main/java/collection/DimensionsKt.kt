package collection

/** A view's size, kept while something else takes its place. */
class DimensionsKt {
    var width = 0
    var height = 0
}
