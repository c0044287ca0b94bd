// Stand-in for a futures library's internal records (obfuscated, not served under these names): a waiter node and the pending update that a future's state field is swapped to.
package futures

class StateNode

class StateUpdate
