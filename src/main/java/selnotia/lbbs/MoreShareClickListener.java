/*
 * A ShareClickListener given no platform name, which leaves the choice of platform to it.
 */
package selnotia.lbbs;

/** The header's "more" share button: the share dialog with every platform. */
class MoreShareClickListener extends ShareClickListener {
    MoreShareClickListener(LbbsPostViewActivity activity) {
        super(activity, null);
    }
}
