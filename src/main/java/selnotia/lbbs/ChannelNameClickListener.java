/*
 * Takes a click on the channel name and returns without acting; the activity passed in is not
 * kept.
 */
package selnotia.lbbs;

import android.view.View;

/** The channel name; the channel's screen belongs to another part of the program. */
class ChannelNameClickListener implements View.OnClickListener {
    ChannelNameClickListener(LbbsPostViewActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
