/*
 * A header share button that always shares the post to QQ.
 */
package selnotia.lbbs;

import cn.sharesdk.tencent.qq.QQ;

class QqShareClickListener extends ShareClickListener {
    QqShareClickListener(LbbsPostViewActivity activity) {
        super(activity, QQ.NAME);
    }
}
