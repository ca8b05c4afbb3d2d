/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Every method posts to the
 * relative path fight, and the fixed action query parameter in its annotation picks the server
 * operation. Each returns an RxJava 1 Observable that makes the call only when subscribed. All
 * methods except uploadFiles send their arguments as a form-encoded body named by @Field, while
 * uploadFiles sends a multipart body. Replies are turned into the declared result types by the
 * Retrofit instance's converter, except getAudio, which returns the raw body. The methods share no
 * state and need no call order.
 */
package com.eltevio.c;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.MoveChannelApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SharePostApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.CreateChannelResult;
import com.eltevio.dgc.entity.content.CreateLimitResult;
import com.eltevio.dgc.entity.content.DownloadFileInfoResult;
import com.eltevio.dgc.entity.content.EditChannelInfoResult;
import com.eltevio.dgc.entity.content.PayHistory;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.content.TemplateContentResult;
import com.eltevio.dgc.entity.content.UploadFileResult;
import com.eltevio.dgc.entity.content.UserActResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

import rx.Observable;

public interface ApiService {
    /**
     * Returns the same CreateLimitResult type as getCreateKindLimit, but sends only the status
     * code and no app_kind.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/get_pindao_split")
    Observable<CreateLimitResult> getPindaoSplit(@Field("k_status") int k_status);

    /**
     * If app_kind or kind_id is null, that field is dropped from the form, while k_status is
     * always present.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/get_kind_by_kstatus")
    Observable<MoveChannelApi> getKindByKStatus(@Field("k_status") int k_status, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id);

    @Multipart
    @POST("fight?action=upload/files")
    Observable<UploadFileResult> uploadFiles(@Part MultipartBody.Part body, @Part("app_kind") RequestBody kind, @Part("uid") RequestBody uid, @Part("file_name") RequestBody name, @Part("file_md5") RequestBody md5);

    /**
     * The single data string is form-encoded, so characters such as & and = inside it are
     * percent-escaped rather than read as separators.
     */
    @FormUrlEncoded
    @POST("fight?action=upload/get_signa")
    Observable<DownloadFileInfoResult> getSignature(@Field("data") String data);

    @FormUrlEncoded
    @POST("fight?action=pindao/get_create_kind_limit")
    Observable<CreateLimitResult> getCreateKindLimit(@Field("app_kind") String app_kind, @Field("k_status") int k_status);

    /**
     * Paged by begin and len. The full generic type CommonResult<List<ReplyList>> reaches the
     * converter with its type arguments intact, so the list elements are built as ReplyList.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_replys")
    Observable<CommonResult<List<ReplyList>>> getPostReplys(@Field("post_id") String post_id, @Field("begin") int begin, @Field("len") int len);

    @FormUrlEncoded
    @POST("fight?action=lbbs/del_post")
    Observable<ResultApi> deletePost(@Field("post_id") String post_id, @Field("uid") String uid);

    /**
     * act_kind is the same field that addBbsAct and deleteBbsAct send, so a caller can read, add
     * and remove one kind of act with matching values.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/get_user_acts")
    Observable<UserActResult> getUserActs(@Field("post_id") String post_id, @Field("uid") String uid, @Field("act_kind") int act_kind);

    /**
     * Unlike addBbsAct, removal sends no owner_uid and no reason, only the post, the user, op and
     * act_kind.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_act_del")
    Observable<ResultApi> deleteBbsAct(@Field("post_id") String post_id, @Field("uid") String uid, @Field("op") int op, @Field("act_kind") int act_kind);

    /**
     * Sends eleven fields. begin_time and end_time are plain strings passed through unchanged, so
     * their format is the caller's responsibility. top_flag and sort_num use the same field names
     * as sortTopPost and cancelTopPost's type.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/top_post_recommend_and_set")
    Observable<ResultApi> setTopPostRecommend(@Field("post_id") String post_id, @Field("uid") String uid, @Field("type") int type,
                                       @Field("top_flag") int top_flag, @Field("sort_num") int sort_num, @Field("subject") String subject,
                                       @Field("begin_time") String begin_time, @Field("end_time") String end_time, @Field("tips") String tips,
                                       @Field("url") String url, @Field("img_id") String img_id);

    /**
     * op is a String here, unlike the int op of the act endpoints, so it is sent exactly as given.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/top_post_sort")
    Observable<ResultApi> sortTopPost(@Field("post_id") String post_id, @Field("uid") String uid, @Field("type") int type, @Field("op") String op,
                               @Field("sort_num") int sort_num, @Field("top_flag") int top_flag);

    /**
     * Identifies the praise by the same four fields that addPraise sends, without the location
     * fields.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_praise_del")
    Observable<ResultApi> deletePraise(@Field("support_id") String support_id, @Field("be_praised_uid") String be_praised_uid,
                                @Field("praise_uid") String praise_uid, @Field("praise_kind") int praise_kind);

    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_act_add")
    Observable<ResultApi> addBbsAct(@Field("post_id") String post_id, @Field("uid") String uid, @Field("owner_uid") String owner_uid,
                                       @Field("op") int op, @Field("reason") String reason, @Field("act_kind") int act_kind);

    /**
     * Location travels as three strings, addr, gps_lng and gps_lat, so the caller controls their
     * number formatting. Any one that is null is dropped.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_praise_add")
    Observable<ResultApi> addPraise(@Field("support_id") String support_id, @Field("be_praised_uid") String be_praised_uid,
                             @Field("praise_uid") String praise_uid, @Field("praise_kind") int praise_kind, @Field("addr") String addr,
                             @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat);

    /**
     * Takes app_kind, kind_id and the post id together. The matching read, getKindPostTemp, sends
     * only kind_id.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_kind_post_set_temp")
    Observable<ResultApi> setKindPostTemp(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("kind_id") String kind_id,
                                          @Field("post_id") String post_id);

    /**
     * s_id and s_udid are sent here in the form body. SignInterceptor in this package also appends
     * fields of those names to the query string when it handles the request.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/del_sub_reply")
    Observable<ResultApi> deleteSubReply(@Field("sub_id") String sub_id, @Field("reply_id") String reply_id,
                                           @Field("uid") String uid, @Field("s_id") String s_id, @Field("s_udid") String s_udid);

    /**
     * Returns LevelPointsResultApi, and its action and six fields differ from sharePostWap, which
     * sends only app_kind and post_id.
     */
    @FormUrlEncoded
    @POST("fight?action=c/share_post")
    Observable<LevelPointsResultApi> sharePost(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("kind_id") String kind_id, @Field("post_id") String post_id,
                                        @Field("post_uid") String post_uid, @Field("flag") int flag);

    /**
     * Sends nineteen fields. Compared with editChannel, it adds app_kind and names the address
     * loc_addr, and it has no channel id or gps_edit flag.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/new_create_huashuo_pd")
    Observable<CreateChannelResult> createChannel(@Field("app_kind") String app_kind, @Field("uid") String uid,
                                                    @Field("name") String name, @Field("desc") String desc, @Field("img_id") String img_id, @Field("k_status") int k_status,
                                                    @Field("rates") String rates, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("loc_addr") String loc_addr,
                                                    @Field("label_name") String label_name, @Field("label_color") String label_color, @Field("kind_auth") int kind_auth,
                                                    @Field("refund_time") int refund_time, @Field("remittance_time") int remittance_time, @Field("approves") String approves,
                                                    @Field("groups") String groups, @Field("credit_level") String credit_level, @Field("permit") int permit);

    /**
     * xlen is a long and is always sent as decimal text, even when zero, while a null xid or xkind
     * is dropped. The same three fields appear in editPost and newPost.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_reply_plus")
    Observable<ReplyPostResult> newReply(@Field("post_id") String post_id, @Field("content") String content, @Field("uid") String uid,
                                           @Field("xid") String xid, @Field("xkind") String xkind, @Field("xlen") long xlen,
                                           @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    /**
     * Targets a reply by reply_id instead of a post, and carries no attachment fields.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_sub_reply")
    Observable<ReplyCommentResult> postSubReply(@Field("reply_id") String reply_id, @Field("content") String content, @Field("uid") String uid,
                                         @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr);

    /**
     * Sends both user_id and uid. Extra images go under preImgs, whereas newPost uses img_ids.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/edit_post_plus")
    Observable<PublicPostResult> editPost(@Field("user_id") String user_id, @Field("uid") String uid, @Field("subject") String subject,
                                           @Field("content") String content, @Field("post_id") String post_id,
                                           @Field("xid") String xid, @Field("xkind") String xkind, @Field("xlen") long xlen, @Field("simple") String simple,
                                           @Field("pay_value") String pay_value, @Field("preImgs") String preImgs, @Field("post_num") int post_num);

    /**
     * Sends sixteen fields. pay_value is a String, so any number formatting is done by the caller,
     * and post_num is always sent.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_post_plus")
    Observable<PublicPostResult> newPost(@Field("uid") String uid, @Field("subject") String subject,
                                           @Field("content") String content, @Field("kind_id") String kind_id,
                                           @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("addr") String addr,
                                           @Field("img_id") String img_id, @Field("xid") String xid, @Field("xkind") String xkind,
                                           @Field("xlen") long xlen, @Field("nm_post") String nm_post, @Field("simple") String simple,
                                           @Field("pay_value") String pay_value, @Field("img_ids") String img_ids, @Field("post_num") int post_num);

    /**
     * Sends twenty fields. gps_edit goes out as true or false alongside the coordinates, and the
     * address field is addr rather than createChannel's loc_addr.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/edit_huashuo_pd")
    Observable<ResultApi> editChannel(@Field("id") String id, @Field("uid") String uid,
                                          @Field("name") String name, @Field("desc") String desc, @Field("img_id") String img_id,
                                          @Field("gps_edit") boolean gps_edit, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                          @Field("addr") String addr, @Field("k_status") int k_status, @Field("rates") String rates,
                                          @Field("label_name") String label_name, @Field("label_color") String label_color, @Field("kind_auth") int kind_auth,
                                          @Field("refund_time") int refund_time, @Field("remittance_time") int remittance_time, @Field("approves") String approves,
                                          @Field("groups") String groups, @Field("credit_level") String credit_level, @Field("permit") int permit);

    /**
     * The boolean flags need_pm and need_flag are encoded as the words true or false. The need_*
     * strings and post_view are dropped when null, and begin and len page the embedded replies.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_info2")
    Observable<PostsDetailsApi> getPostInfo(@Field("post_id") String post_id, @Field("uid") String uid, @Field("need_pm") boolean need_pm, @Field("begin") int begin,
                                    @Field("len") int len, @Field("need_flag") boolean need_flag, @Field("need_imgs") String need_imgs,
                                    @Field("need_whs") String need_whs, @Field("need_file") String need_file, @Field("post_view") String post_view);

    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_kind_post_temp")
    Observable<TemplateContentResult> getKindPostTemp(@Field("kind_id") String kind_id);

    /**
     * Takes the same parameters and returns the same type as getPostReplys; only the action
     * differs.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_last_replys")
    Observable<CommonResult<List<ReplyList>>> getPostLastReplys(@Field("post_id") String post_id, @Field("begin") int begin, @Field("len") int len);

    @FormUrlEncoded
    @POST("fight?action=lbbs/del_reply")
    Observable<ResultApi> deleteReply(@Field("reply_id") String reply_id, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("fight?action=lbbs/hot_cancel")
    Observable<ResultApi> cancelHot(@Field("hot_id") String hot_id, @Field("uid") String uid, @Field("hot_kind") int hot_kind);

    /**
     * The Java parameter kind is sent as app_kind, and the page size field here is plen rather
     * than len.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/shopping_bbs_post")
    Observable<PostsCollectionApi> getShoppingBbsPosts(@Field("app_kind") String kind,
                                                @Field("id") String id, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Both the old and the new kind id are sent, together with app_kind.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_move")
    Observable<ResultApi> movePost(@Field("post_id") String post_id,
                            @Field("old_kind_id") String old_kind_id, @Field("app_kind") String app_kind, @Field("new_kind_id") String new_kind_id);

    @Streaming
    @FormUrlEncoded
    @POST("fight?action=sns/get_audio")
    Observable<ResponseBody> getAudio(@Field("id") String id);

    /**
     * Paged by begin and plen, like getShoppingBbsPosts.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_pay_list")
    Observable<PayHistory> getPayList(@Field("post_id") String post_id, @Field("begin") int begin, @Field("plen") int plen);

    @FormUrlEncoded
    @POST("fight?action=post_wap/share_post")
    Observable<SharePostApi> sharePostWap(@Field("app_kind") String app_kind, @Field("post_id") String post_id);

    /**
     * type uses the same field name as setTopPostRecommend and sortTopPost.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/top_post_cancel")
    Observable<ResultApi> cancelTopPost(@Field("post_id") String post_id, @Field("uid") String uid,
                                 @Field("type") int type);

    /**
     * The parameter pd_id is sent under the field name id.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/get_bbs_info")
    Observable<EditChannelInfoResult> getBbsInfo(@Field("id") String pd_id);

    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_post_set_flag")
    Observable<ResultApi> setPostFlag(@Field("uid") String uid, @Field("post_id") String post_id, @Field("flag") int flag);

    /**
     * Sends exactly the same three fields as setPostFlag; only the action differs.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_post_clear_flag")
    Observable<ResultApi> clearPostFlag(@Field("uid") String uid, @Field("post_id") String post_id, @Field("flag") int flag);
}
