/*
 * Builds the reply rows of the post screen from a list it shares with the activity. Each row
 * stacks the author, the rendered content, the time and one line per sub-reply. The author name
 * opens that user's page through the activity's PersonalClickListener. A tap elsewhere on the row
 * goes to the OnReplyClickListener, if one is set.
 */
package selnotia.lbbs;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.xiaonei.util.PostContentRenderer;

import java.util.ArrayList;
import java.util.List;

import selnotia.util.TimeUtils;

/** The reply rows under a post: author, text with its pictures, time and sub-replies. */
public class LbbsPostReplyAdapter extends BaseAdapter {

    public interface OnReplyClickListener {
        void onReplyClick(LbbsPostReplyInfo replyInfo);
    }

    private final LbbsPostViewActivity activity;
    /**
     * Held by reference, not copied, so changes made by the activity show after
     * notifyDataSetChanged.
     */
    private final List<LbbsPostReplyInfo> replies;
    private OnReplyClickListener listener;

    public LbbsPostReplyAdapter(LbbsPostViewActivity activity, List<LbbsPostReplyInfo> replies, Handler handler) {
        this.activity = activity;
        this.replies = replies;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for a position.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public LbbsPostReplyInfo getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when rows are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LbbsPostReplyInfo info = getItem(position);
        // A fresh row is built on every call and convertView is not used, so no state carries over
        // from an earlier row.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // Padding in raw pixels, not scaled by density.
        row.setPadding(24, 16, 24, 16);
        TextView author = text(row, info.userName, Color.parseColor("#ff787878"));
        // A new listener per row, bound to this reply's info.
        author.setOnClickListener(activity.new PersonalClickListener(info));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The reply text and its pictures are laid out into the content container, which sits
        // between the author and the time.
        PostContentRenderer.addContent(activity, info.content, content, null, new ArrayList<>(), false);
        row.addView(content);
        // createTime is in seconds and formatTime takes milliseconds; 1500 s becomes 1500000 ms.
        text(row, TimeUtils.formatTime(info.createTime * 1000L), Color.GRAY);
        // subReplies starts as an empty list, so a reply with none adds no lines.
        for (LbbsPostReplyInfo sub : info.subReplies) {
            TextView subView = text(row, null, Color.DKGRAY);
            // The sub-reply content is read as HTML after the plain "name: " prefix;
            // String.valueOf keeps a null content from reaching Html.fromHtml.
            subView.setText(TextUtils.concat(sub.userName + ": ", Html.fromHtml(String.valueOf(sub.content))));
            subView.setPadding(24, 4, 0, 4);
        }
        // The click is on the whole row, not only the text; with no listener set it does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReplyClick(info);
            }
        });
        return row;
    }

    /**
     * Each call appends to the row, so the order of calls is the order of the lines.
     */
    private TextView text(LinearLayout row, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        row.addView(view);
        return view;
    }
}
