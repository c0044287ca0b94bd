package tracking

/** The onboarding page the user is on, set when a page is shown ("tutorial_three": the device page). */
object PageTracker {
    var currentPage: String = ""
}
