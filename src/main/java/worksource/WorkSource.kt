package worksource

/** The first argument of the task runnable's marker constructor, kept as its target. */
class WorkSource
