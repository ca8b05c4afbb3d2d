package selnotia.lbbs;

import cn.sharesdk.tencent.qq.QQ;

/** The header's QQ share button. */
class QqShareClickListener extends ShareClickListener {
    QqShareClickListener(LbbsPostViewActivity activity) {
        super(activity, QQ.NAME);
    }
}
