package retry

/** The startup component whose failures ClassLoadChecker records, so a failed start is not retried. */
object RetryableComponent
