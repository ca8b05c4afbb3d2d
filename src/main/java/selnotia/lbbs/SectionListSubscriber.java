/*
 * Receives the channel kinds a post may move to and offers their names in a dialog. Picking one
 * calls movePost with the post's current kind and the chosen kind. The activity's progress dialog
 * is closed on both success and error.
 */
package selnotia.lbbs;

import android.app.AlertDialog;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import java.util.ArrayList;
import java.util.List;

import selnotia.fight.R;

/** The kinds that the post may move to: the user picks one and the post moves there. */
class SectionListSubscriber extends LbbsRequestBaseActivity.Callback<MoveChannelApi> {
    private final LbbsPostViewActivity activity;

    SectionListSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(MoveChannelApi result) {
        activity.progressDialog.dismiss();
        // A null kinds list becomes an empty one, so the dialog still shows, with no items,
        // instead of failing.
        final List<MoveChannelApi.KindInfo> kinds = result.getKinds() == null
                ? new ArrayList<MoveChannelApi.KindInfo>() : result.getKinds();
        String[] names = new String[kinds.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = kinds.get(i).getName();
        }
        // The item index which matches the position in names, so kinds.get(which) is the kind the
        // user picked.
        new AlertDialog.Builder(activity).setTitle(R.string.move_to_title)
                .setItems(names, (dialog, which) -> movePost(kinds.get(which))).show();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.progressDialog.dismiss();
    }

    private void movePost(final MoveChannelApi.KindInfo kind) {
        ApiFactory.getPostApi().movePost(activity.postsInfo.getPost_id(), activity.postsInfo.getKind_id(),
                activity.getString(R.string.ibg_kind), kind.getKind_id())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResultCallback(activity) {
                    @Override
                    void onDone() {
                        // The post's kind, kind name and channel label change only after the
                        // server accepts the move.
                        activity.postsInfo.setKind_id(kind.getKind_id());
                        activity.postsInfo.setKind(kind.getName());
                        activity.channelNameView.setText(kind.getName());
                    }
                });
    }
}
