/*
 * Opens the comment box when the list's empty row is tapped. The check happens only while no
 * replies are loaded.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.AdapterView;

/** The row that invites the first comment: opens the comment box. */
class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    private final LbbsPostViewActivity activity;

    EmptyItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header rows are items of the list too; only the empty row opens the box.
        boolean empty = activity.replies == null || activity.replies.isEmpty();
        // Positions count header rows first, so with 2 headers the empty row is position 2 and
        // positions 0 and 1 are ignored.
        if (empty && position >= activity.listView.getHeaderViewsCount()) {
            activity.showCommentBox();
        }
    }
}
