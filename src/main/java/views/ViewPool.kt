package views

/** The pool of ad views the SDK's application component hands out. */
class ViewPool
