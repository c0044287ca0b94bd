// Stand-in for a library's error detail: its code.
package errors

class ErrorInfo(val errorCode: Int)
