/*
 * A horizontal comment bar: an input, a photo button, a photo count and a Send button, built in
 * code. showForPost and showForReply open the bar and set replyLevel and the selected reply, which
 * callers read back through the getters. setImage fills the photo list that send uploads. send
 * passes the final text to the OnCommentListener, either at once or after every photo has
 * uploaded. clearInput empties text and photos and hides the bar again.
 */
package com.eltevio.xiaonei.widget.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.activity.PhotoChooserActivity;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import selnotia.fight.R;
import selnotia.lbbs.LbbsPostReplyInfo;

/** The comment box of a post: text, a photo chooser, the chosen photos and Send. */
public class CommentControlView extends LinearLayout {
    /**
     * Built once in the constructor; send reads and trims its text on each tap.
     */
    private final EditText input;
    /**
     * Shows the number of chosen photos, and is hidden while there are none.
     */
    private final TextView photoCount;
    /**
     * Paths of the chosen photos, in upload order; setImage replaces it and send only reads it.
     */
    private final List<String> photos = new ArrayList<>();
    private OnCommentListener listener;
    /**
     * 1 for a comment on the post, 2 for a reply to the selected reply.
     */
    private int replyLevel = 1;
    /**
     * The reply being answered; null while commenting on the post itself.
     */
    private LbbsPostReplyInfo selected;

    public interface OnCommentListener {
        void onCommentSend(String content, String id, long xlen);
    }

    public CommentControlView(Context context) {
        this(context, null);
    }

    public CommentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.comment_hint);
        Button photo = new Button(context);
        photo.setText(R.string.photos);
        // The context must be an Activity, or this cast throws; the chooser's result comes back to
        // that activity under request code 2.
        photo.setOnClickListener(v -> ((Activity) context).startActivityForResult(new Intent(context, PhotoChooserActivity.class), 2));
        photoCount = new TextView(context);
        photoCount.setVisibility(GONE);
        Button send = new Button(context);
        send.setText(R.string.send);
        send.setOnClickListener(v -> send());
        // Weight 1 with zero width lets the input take the space that the three other views leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(photo);
        addView(photoCount);
        addView(send);
    }

    public void setOnCommentListener(OnCommentListener l) {
        listener = l;
    }

    public void showForPost(String postId) {
        // Resets the reply state, so a later send is not taken as a reply to the last selected
        // one.
        replyLevel = 1;
        selected = null;
        input.setHint(R.string.comment_hint);
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    public void showForReply(LbbsPostReplyInfo info) {
        replyLevel = 2;
        selected = info;
        // info must not be null here, since its userName is read for the hint.
        input.setHint("Reply to " + info.userName);
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    public int getReplyLevel() {
        return replyLevel;
    }

    public LbbsPostReplyInfo getLbbsPostReplyInfo() {
        return selected;
    }

    public void clearInput() {
        input.setText("");
        // setImage(null) empties the photo list and hides the count, so the next comment starts
        // with no photos.
        setImage(null);
        setVisibility(GONE);
    }

    /** The chosen photos, as paths or files; they go with the next comment. */
    public void setImage(List photos) {
        // The old choice is dropped before the new one is added, so calls replace and never
        // append.
        this.photos.clear();
        if (photos != null) {
            for (Object p : photos) {
                // A File gives its path; any other element gives its String.valueOf text.
                this.photos.add(p instanceof File ? ((File) p).getPath() : String.valueOf(p));
            }
        }
        // With 3 paths the count reads "3"; with none it is hidden.
        photoCount.setText(String.valueOf(this.photos.size()));
        photoCount.setVisibility(this.photos.isEmpty() ? GONE : VISIBLE);
    }

    /** Uploads the photos in order, adds an [img:ID] line for each, then hands the comment on. */
    private void send() {
        final String text = input.getText().toString().trim();
        // Returns with no listener, or when both the trimmed text and the photo list are empty; "
        // " with no photos sends nothing.
        if (listener == null || text.isEmpty() && photos.isEmpty()) {
            return;
        }
        if (photos.isEmpty()) {
            // With no photos the trimmed text goes out at once, with id "" and xlen 0.
            listener.onCommentSend(text, "", 0);
            return;
        }
        List<Observable<CommUpImgApi>> uploads = new ArrayList<>();
        for (String path : photos) {
            File file = new File(path);
            // Each file goes as multipart part "file" under its own name; nothing is sent until
            // the concatenated observable is subscribed.
            uploads.add(ApiFactory.getApi().comm_up_img(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file))));
        }
        // concat runs the uploads one after another, so results keep the order of photos; toList
        // emits once after the last upload, and an error ends the chain in onError with nothing
        // sent.
        Observable.concat(uploads).toList()
                .compose(SchedulerTransformer.<List<CommUpImgApi>>applySchedulers())
                .subscribe(new LbbsRequestBaseActivity.Callback<List<CommUpImgApi>>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CommUpImgApi> results) {
                        StringBuilder content = new StringBuilder(text);
                        for (CommUpImgApi r : results) {
                            // The first failed result stops the loop; ids already appended are
                            // dropped and the listener is not called.
                            if (!r.isRet() || r.getImg_id() == null) {
                                fail(r.getMsg());
                                return;
                            }
                            // Text "hi" with image ids 7 and 9 gives "hi\n[img:7]\n[img:9]"; with
                            // empty text there is no leading newline.
                            if (content.length() > 0) {
                                content.append('\n');
                            }
                            content.append("[img:").append(r.getImg_id()).append(']');
                        }
                        // The photo list is left as it is; only clearInput or setImage empties it.
                        listener.onCommentSend(content.toString(), "", 0);
                    }
                });
    }

    private void fail(String msg) {
        // The message fills the placeholder of action_failed.
        Toast.makeText(getContext(), getContext().getString(R.string.action_failed, msg), Toast.LENGTH_SHORT).show();
    }
}
