package app.ads4

import android.view.ViewGroup

/** The impression component: it builds an ad's impression from its dependencies and the view group it is shown in. */
interface EventProvider {
    val viewDependencyFactory: (ImpressionDependency, ViewGroup?) -> AdImpressionController
}
