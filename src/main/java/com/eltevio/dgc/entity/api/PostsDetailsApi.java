/*
 * The full state of one post as a ResultApi: ids, text, counters, flags, author data, media,
 * payment and review fields. Unassigned fields keep their defaults: post_view "text", read_num
 * "0", pm and post_pm -1, numbers 0 or false, and other references null. Screens read the post and
 * change a few fields after actions; ReviewLayout, for example, sets auth_status after a review.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.AuthGroupInfo;
import java.util.List;

public class PostsDetailsApi extends ResultApi {
    private String post_id;
    private String uid;
    private String kind_id;
    private String kind;
    private String subject;
    private String content;
    private String content_simple;
    /**
     * Every detail request sends post_view back, so an unassigned value goes out as "text".
     */
    private String post_view = "text";
    private long create_time;
    /**
     * Kept as a string that starts at "0", so readers get "0" rather than null when it is never
     * set.
     */
    private String read_num = "0";
    private int reply_num;
    private int subr_num;
    private int flag;
    private int post_flag;
    private int top_flag;
    private boolean tj_post;
    private boolean slide_post;
    /**
     * pm and post_pm start at -1, so an unassigned value differs from an explicit 0.
     */
    private int pm = -1;
    private int post_pm = -1;
    private String user_name;
    private int user_level;
    /**
     * May be null; each entry pairs a label name with a colour.
     */
    private List<AuthGroupInfo> user_group;
    private String tx_id;
    /**
     * requestTop sends this when setting a top, which makes it the slide image in requestSetSlide.
     */
    private String img_id;
    private String img_wh;
    private long xid;
    private long xlen;
    private int k_status;
    /**
     * After a successful review, ReviewLayout replaces this with the status code it sent.
     */
    private String auth_status;
    private boolean is_purchase;
    /**
     * Has its own setter, separate from the collectStates map in LbbsRequestBaseActivity.
     */
    private boolean collect;
    /**
     * Kept as a string; BuyTipView places it in the price text unchanged.
     */
    private String pay_value;
    private int pay_num;
    private float order_score;
    private int refund_time;
    private int post_num;
    private String file_info;
    private String file_list;
    private int praise_num;
    /**
     * praised and praise_num both have setters, so a screen can change the flag and the count
     * together.
     */
    private boolean praised;

    public String getPost_id() { return post_id; }
    public void setPost_id(String post_id) { this.post_id = post_id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getKind_id() { return kind_id; }
    public void setKind_id(String kind_id) { this.kind_id = kind_id; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public String getSubject() { return subject; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContent_simple() { return content_simple; }
    public String getPost_view() { return post_view; }
    public void setPost_view(String post_view) { this.post_view = post_view; }
    public long getCreate_time() { return create_time; }
    public String getRead_num() { return read_num; }
    public int getReply_num() { return reply_num; }
    public int getSubr_num() { return subr_num; }
    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public int getPost_flag() { return post_flag; }
    public int getTop_flag() { return top_flag; }
    public void setTop_flag(int top_flag) { this.top_flag = top_flag; }
    public boolean isTj_post() { return tj_post; }
    public void setTj_post(boolean tj_post) { this.tj_post = tj_post; }
    public boolean isSlide_post() { return slide_post; }
    public void setSlide_post(boolean slide_post) { this.slide_post = slide_post; }
    public int getPm() { return pm; }
    public int getPost_pm() { return post_pm; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public int getUser_level() { return user_level; }
    public List<AuthGroupInfo> getUser_group() { return user_group; }
    public String getTx_id() { return tx_id; }
    public String getImg_id() { return img_id; }
    public String getImg_wh() { return img_wh; }
    public long getXid() { return xid; }
    public long getXlen() { return xlen; }
    public int getK_status() { return k_status; }
    public String getAuth_status() { return auth_status; }
    public void setAuth_status(String auth_status) { this.auth_status = auth_status; }
    public boolean is_purchase() { return is_purchase; }
    public boolean isCollect() { return collect; }
    public void setCollect(boolean collect) { this.collect = collect; }
    public String getPay_value() { return pay_value; }
    public int getPay_num() { return pay_num; }
    public float getOrder_score() { return order_score; }
    public int getRefund_time() { return refund_time; }
    public int getPost_num() { return post_num; }
    public String getFile_info() { return file_info; }
    public String getFile_list() { return file_list; }
    public int getPraise_num() { return praise_num; }
    public void setPraise_num(int praise_num) { this.praise_num = praise_num; }
    public boolean isPraised() { return praised; }
    public void setPraised(boolean praised) { this.praised = praised; }
}
