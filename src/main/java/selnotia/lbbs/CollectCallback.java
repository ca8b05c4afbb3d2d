/*
 * Runs after a collect or uncollect request. It records the new state for the post, both in
 * collectStates and in postsInfo. Then it sets the icon on two views, and the text and colour on
 * one of them, all from the single flag.
 */
package selnotia.lbbs;

import selnotia.fight.R;

/** A collect answer: keeps the state and switches icon, text and colour. */
class CollectCallback extends ResultCallback {
    private final boolean collected;

    CollectCallback(LbbsPostViewActivity activity) {
        // With no flag given, the answer is taken as a collect.
        this(activity, true);
    }

    CollectCallback(LbbsPostViewActivity activity, boolean collected) {
        super(activity);
        this.collected = collected;
    }

    @Override
    void onDone() {
        // Keyed by post id, so the state of each post opened in this activity is kept apart.
        activity.collectStates.put(activity.postsInfo.getPost_id(), collected);
        activity.postsInfo.setCollect(collected);
        // One icon serves as the background of collectView and as the top drawable of
        // collectDateView.
        int icon = collected ? R.drawable.ic_collected : R.drawable.ic_collect;
        activity.collectView.setBackgroundResource(icon);
        activity.collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        activity.collectDateView.setText(collected ? R.string.is_collect : R.string.is_un_collect);
        activity.collectDateView.setTextColor(activity.getResources().getColor(
                collected ? R.color.color_ff7900 : R.color.text_content_787878));
    }
}
