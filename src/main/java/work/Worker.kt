package work

/** An object a client keeps to wait and notify on while it has nothing to do. */
class Worker
