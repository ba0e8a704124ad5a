package unnamed

import androidx.fragment.app.Fragment

/**
 * The analytics listener a TV screen hands its feed grid (written from the showcase fragment's
 * call): it carries the screen whose feed it listens to; the grid keeps it and calls no member.
 */
class FragmentAnalyticsListener(val fragment: Fragment, val kind: Int) : FeedAnalyticsListener
