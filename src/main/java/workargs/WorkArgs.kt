package workargs

/** The second argument of the task runnable's marker constructor; it carries nothing. */
class WorkArgs
