/*
 * Acts on an item of the post's more menu. It finds the item by the index of its name in moreText,
 * which fixes what each index means. Most items call back into the activity. The flag items first
 * change the local flag and then send it. Pay history, push and the reason dialogs send their own
 * requests.
 */
package selnotia.lbbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.PayHistory;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import selnotia.fight.R;
import selnotia.util.TimeUtils;
import selnotia.widget.MenuPopupWindow;

/** A more menu item, known by its index in oc_posts_details_more. */
class MoreMenuClickListener implements MenuPopupWindow.OnMenuItemClickListener {
    private final LbbsPostViewActivity activity;
    /**
     * The menu texts in oc_posts_details_more order; switch cases 0 to 15 refer to this order.
     */
    private final String[] moreText;

    MoreMenuClickListener(LbbsPostViewActivity activity, String[] moreText) {
        this.activity = activity;
        this.moreText = moreText;
    }

    @Override
    public void onMenuItemClick(int position, String name) {
        PostsDetailsApi post = activity.postsInfo;
        String uid = SettingsManager.getInstance().getUid();
        // The position argument is not used; a name not in moreText gives -1 and falls to default,
        // and a repeated name always matches its first index.
        int item = java.util.Arrays.asList(moreText).indexOf(name);
        switch (item) {
            case 0: activity.editPost(); break;
            case 1: activity.confirmDelete(); break;
            case 2: activity.reloadPost(); break;
            case 3: askReason(R.string.feedback_subject, Constants.ACT_KIND_FEEDBACK); break;
            // topFlag 0 means not set, so this sets it; any other value clears it.
            case 4: top(activity.topFlag == 0, Constants.TOP_TYPE_HOT); break;
            case 5: flip(1, activity.notTopped); break;
            case 6: top(!activity.recommended, Constants.TOP_TYPE_RECOMMEND); break;
            // Each bit is set when clear and cleared when set; with flag 6 (2|4), item 7 clears
            // bit 2.
            case 7: flip(2, (post.getFlag() & 2) == 0); break;
            case 8: flip(4, (post.getFlag() & 4) == 0); break;
            // The negation of isSlide_post is passed on.
            case 9: activity.checkPreviewAccess(!post.isSlide_post()); break;
            case 10: flip(64, (post.getFlag() & 64) == 0); break;
            case 11: activity.loadBbsKind(); break;
            case 12: askReason(R.string.report_reason_title, Constants.ACT_KIND_REPORT); break;
            case 13: activity.showTemplateDialog(); break;
            case 14:
                // Only onNext is overridden; the records are shown in a dialog when they arrive.
                ApiFactory.getPostApi().getPayList(post.getPost_id(), 0, 50).compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new LbbsRequestBaseActivity.Callback<PayHistory>() {
                            @Override
                            public void onNext(PayHistory history) {
                                showBuyRecord(history);
                            }
                        });
                break;
            case 15:
                ApiFactory.getApi().postImPush(post.getPost_id(), post.getSubject(), post.getContent_simple(),
                        activity.getString(R.string.ibg_kind), uid, "").compose(SchedulerTransformer.applySchedulers())
                        .subscribe(new ResultCallback(activity));
                break;
            default:
                break;
        }
    }

    /** Sets or clears one flag bit, then sends the whole flag. */
    private void flip(int code, boolean set) {
        // The local flag must change before submitPostFlag sends it, or the old value would go
        // out.
        activity.updateFlag(set, code);
        activity.submitPostFlag();
    }

    private void top(boolean set, int type) {
        // The answer is handled by a new TopSetCallback.
        activity.requestTop(set, type, new TopSetCallback(activity));
    }

    /** Asks for a reason, then sends it as an act of the given kind on the post. */
    private void askReason(int title, final int actKind) {
        // When needLogin reports true, no dialog opens.
        if (activity.needLogin(new Intent())) {
            return;
        }
        final EditText reason = new EditText(activity);
        // The title is the given string with the post subject filled in; the reason is read from
        // the field when Send is pressed.
        new AlertDialog.Builder(activity).setTitle(activity.getString(title, activity.postsInfo.getSubject()))
                .setView(reason)
                .setPositiveButton(R.string.send, (dialog, which) -> ApiFactory.getPostApi()
                        .addBbsAct(activity.postsInfo.getPost_id(), SettingsManager.getInstance().getUid(),
                                activity.postsInfo.getUid(), 1, reason.getText().toString(), actKind)
                        .compose(SchedulerTransformer.applySchedulers()).subscribe(new ResultCallback(activity)))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void showBuyRecord(PayHistory history) {
        // One line per record: user name, paid value and the time, with the seconds turned into
        // milliseconds.
        StringBuilder rows = new StringBuilder();
        // A null list is treated as no records.
        if (history.getList() != null) {
            for (PayHistory.PayRecord record : history.getList()) {
                rows.append(record.getUser_name()).append("  ").append(record.getPay_value()).append("  ")
                        .append(TimeUtils.formatTime(record.getCreate_time() * 1000L)).append('\n');
            }
        }
        // With no rows the buy_record_empty text shows; otherwise trim drops the last newline.
        new AlertDialog.Builder(activity).setTitle(R.string.buy_record_title)
                .setMessage(rows.length() == 0 ? activity.getString(R.string.buy_record_empty) : rows.toString().trim())
                .setPositiveButton(R.string.done, null).show();
    }
}
