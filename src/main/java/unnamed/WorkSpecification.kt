package unnamed

import androidx.work.Constraints

/** What a work request will carry; build() reads it. */
class WorkSpecification {
    var constraints: Constraints = Constraints.NONE
}
