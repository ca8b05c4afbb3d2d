package selnotia.lbbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import selnotia.fight.R;

/** The README's start command: opens the post given as -Dpost and prints what the screen shows. */
public class ShowPost extends PostViewTestBase {
    @Test
    public void show() {
        LbbsPostViewActivity a = open(intent(System.getProperty("post", "1")));
        StringBuilder out = new StringBuilder("title: " + a.titleLayout.getTitleText());
        out.append("\nsubject: ").append(text(a.subjectView)).append("\nauthor:");
        ViewGroup labels = a.headerView.findViewById(R.id.flowlayout);
        for (int i = 0; i < labels.getChildCount(); i++) {
            out.append(" [").append(text((TextView) labels.getChildAt(i))).append(']');
        }
        out.append("\nchannel: ").append(text(a.channelNameView)).append("\ntime: ").append(text(a.timeView));
        out.append("\nviews: ").append(a.browseNumView.getVisibility() == View.VISIBLE ? text(a.browseNumView) : "-");
        out.append("\ncontent:");
        print(a.headerView.findViewById(R.id.dynamic_view), out);
        out.append("\nreplies: ").append(text((TextView) a.findViewById(R.id.tv_message_count)));
        for (int i = 0; a.adapter != null && i < a.adapter.getCount(); i++) {
            out.append("\n reply:");
            print(a.adapter.getView(i, null, a.listView), out);
        }
        System.out.println(out);
    }

    private static void print(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(" | ").append(text((TextView) view));
        } else if (view instanceof ImageView) {
            out.append(" | [image]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
