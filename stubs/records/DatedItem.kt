// Stand-in for a media library's dated entry; the date may be missing.
package records

import java.util.Date

class DatedItem(val date: Date?)
