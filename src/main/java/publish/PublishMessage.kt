package publish

/** A message published to a topic; only its text is logged. */
interface PublishMessage
