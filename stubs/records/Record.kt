// Stand-in for an SDK's keyed record; only its value is read.
package records

class Record(val key: String, val value: Any?)
