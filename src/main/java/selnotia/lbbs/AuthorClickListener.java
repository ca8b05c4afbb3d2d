/*
 * Opens PersonalActivity for the post's author, passing the author's uid, name and tx_id as
 * extras. The values are read from activity.postsInfo at click time, so the details must have
 * loaded before the click.
 */
package selnotia.lbbs;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;

class AuthorClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    AuthorClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("user_id", activity.postsInfo.getUid());
        intent.putExtra("name", activity.postsInfo.getUser_name());
        intent.putExtra("tx_id", activity.postsInfo.getTx_id());
        activity.startActivity(intent);
    }
}
