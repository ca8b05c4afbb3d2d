/*
 * Prints one line for each visible non-empty TextView and an [image] marker for each visible
 * ImageView on the screen, walking the view tree depth first. It then does the same for each reply
 * row, built fresh from the adapter. Nothing is asserted; the output is only printed.
 */
package selnotia.lbbs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

/** The README's start command: opens the post given as -Dpost and prints the views the screen shows, then the reply rows. */
public class ShowPost extends PostViewTestBase {
    @Test
    public void show() {
        LbbsPostViewActivity a = open(intent(System.getProperty("post", "1")));
        StringBuilder out = new StringBuilder();
        print(a.getWindow().getDecorView(), out);
        for (int i = 0; a.adapter != null && i < a.adapter.getCount(); i++) {
            out.append("-- reply\n");
            print(a.adapter.getView(i, null, a.listView), out);
        }
        System.out.println(out);
    }

    /**
     * A hidden view hides its whole subtree, and an empty TextView prints nothing.
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(text((TextView) view).trim()).append('\n');
        } else if (view instanceof ImageView) {
            out.append("[image]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
