// Stand-in for the UI toolkit's saver: how a value is saved and restored.
package app.saver

class ConverterPair(val save: (Any?, Any?) -> Any?, val restore: (Any?) -> Any?)
