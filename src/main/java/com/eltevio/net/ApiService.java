/*
 * Declares the Retrofit contract the client uses to reach its backend; Retrofit builds each
 * request from the annotations and parameters. Most calls post to a relative "fight" path whose
 * action query parameter names the server operation, resolved against the Retrofit base URL. The
 * @Url methods and getCurrencyInfo's absolute address bypass that base. Data travels as form
 * fields or multipart parts, and each result is an RxJava 1 Observable filled by the configured
 * converter, except the raw ResponseBody download. The interface holds no state, and a request is
 * made only when its Observable is subscribed.
 */
package com.eltevio.net;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.eltevio.dgc.entity.AddressBookApi;
import com.eltevio.dgc.entity.AuthInfoApi;
import com.eltevio.dgc.entity.AuthenticationApi;
import com.eltevio.dgc.entity.ChatMsg;
import com.eltevio.dgc.entity.CreditScoreApi;
import com.eltevio.dgc.entity.CreditScoreInfoApi;
import com.eltevio.dgc.entity.FriendRequestList;
import com.eltevio.dgc.entity.ImHostInfoApi;
import com.eltevio.dgc.entity.MakeFriendsApi;
import com.eltevio.dgc.entity.ManageApi;
import com.eltevio.dgc.entity.PushCountApi;
import com.eltevio.dgc.entity.SearchFriendApi;
import com.eltevio.dgc.entity.SystemInfoApi;
import com.eltevio.dgc.entity.TrendsInfo;
import com.eltevio.dgc.entity.api.ActsApi;
import com.eltevio.dgc.entity.api.AddFriendApi;
import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.entity.api.CardApi;
import com.eltevio.dgc.entity.api.ChannelClassListApi;
import com.eltevio.dgc.entity.api.ChatMsgApi;
import com.eltevio.dgc.entity.api.ChatRecord;
import com.eltevio.dgc.entity.api.CloudPinDaoApi;
import com.eltevio.dgc.entity.api.CommUpImgApi;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.entity.api.DynamicMsgApi;
import com.eltevio.dgc.entity.api.GetActsApi;
import com.eltevio.dgc.entity.api.GetAppSettingsApi;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;
import com.eltevio.dgc.entity.api.HomeImgsApi;
import com.eltevio.dgc.entity.api.KindsSearchListApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.MemberSearch;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.entity.api.NativePinDaoListApi;
import com.eltevio.dgc.entity.api.NearUsersApi;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.entity.api.PinDaoListApi;
import com.eltevio.dgc.entity.api.PmApi;
import com.eltevio.dgc.entity.api.PostsCollectionApi;
import com.eltevio.dgc.entity.api.PostsSearchListApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.dgc.entity.api.SectionMainApi;
import com.eltevio.dgc.entity.api.SectionMemsApi;
import com.eltevio.dgc.entity.api.SectionNewsApi;
import com.eltevio.dgc.entity.api.SessionIdApi;
import com.eltevio.dgc.entity.api.TipsApi;
import com.eltevio.dgc.entity.api.UDIDInfoApi;
import com.eltevio.dgc.entity.api.UploadChannelResultApi;
import com.eltevio.dgc.entity.api.WithdrawSMSCodeApi;
import com.eltevio.dgc.entity.api.uploadAudioApi;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 网络请求
 */
public interface ApiService {
    /**
     * Exchanges the device udid together with the safe_md5 value for a session, parsed as
     * SessionIdApi. Both values go in the form body, while the action stays in the query string of
     * the path.
     */
    @FormUrlEncoded
    @POST("fight?action=comm/get_udid_session")
    Observable<SessionIdApi> getUdidSession(@Field("udid") String udid, @Field("safe_md5") String safe_md5);

    /**
     * 获取手机设备信息
     *
     * @param imei     设备标识码
     * @param imsi     国际移动用户识别码
     * @param mac      手机网卡的mac地址
     * @param model    手机设备型号
     */
    @FormUrlEncoded
    @POST("fight?action=comm/get_udid_info")
    Observable<UDIDInfoApi> getUDIDInfo(@Field("ibg_kind") String ibg_kind, @Field("imei") String imei, @Field("imsi") String imsi,
                                     @Field("serial_num") String SN, @Field("android_id") String ANDROID_ID,
                                     @Field("mac") String mac, @Field("ibg_ver") int ibg_version,
                                     @Field("m") String android_version, @Field("model") String model,
                                     @Field("sdk_ver") String android_level, @Field("moudle") String packageName);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("fight?action=c/regist_auto_new")
    Observable<LoginAutoApi> registerAutoNew(@Field("key") String source);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("fight?action=c/login_app_comm2")
    Observable<LoginAutoApi> loginAppComm(@Field("key") String source);

    /**
     * Logs in with an account name and password posted as form fields alongside app_kind, imei and
     * mac. The reply is parsed into the same LoginAutoApi type as registerAutoNew and
     * loginAppComm, so one result type serves all three.
     */
    @FormUrlEncoded
    @POST("fight?action=c/login_website")
    Observable<LoginAutoApi> loginWebsite(@Field("user") String user, @Field("pwd") String pwd, @Field("app_kind") String app_kind,
                                   @Field("imei") String imei, @Field("mac") String mac);


    /**
     * 判断用户是否已经注册
     */
    @FormUrlEncoded
    @POST("fight?action=c/is_registed")
    Observable<ResultApi> isRegisted(@Field("phone") String phone_u_md5, @Field("app_kind") String app_kind);

    /**
     * 获取动态消息
     *
     * @param uid    用户在平台的用户ID
     */
    @FormUrlEncoded
    @POST("fight?action=comm/user_status_all")
    Observable<DynamicMsgApi> getUserStatusAll(@Field("app") String src, @Field("uid") String uid);

    /**
     * 上传图片文件
     */
    @Multipart
    @POST("fight?action=comm/comm_up_img&app_kind=selnotia_fight")
    Observable<CommUpImgApi> comm_up_img(@Part MultipartBody.Part file);

    /**
     * @param user_id 用户在平台的用户ID
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_auth_posts")
    Observable<AuthInfoApi> bbs_auth_posts(@Field("uid") String user_id, @Field("app_kind") String app_kind, @Field("id") String section_id,
                                     @Field("begin") int begin, @Field("plen") int plen);


    /**
     * 获取所有频道分类列表
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_class_api")
    Observable<ChannelClassListApi> getChannelClassList(@Field("op") String op, @Field("app_kind") String app_kind);


    /**
     * 频道搜索
     *
     * @param keyword  搜索关键字
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_kinds_query2")
    Observable<PinDaoListApi> bbsKindsQuery(@Field("key") String keyword, @Field("app_kind") String app_kind
            , @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Searches by title with begin and plen paging. It hits kind_search, a different action from
     * bbsKindsQuery, and parses the reply as KindsSearchListApi rather than PinDaoListApi.
     * Example: kindSearch("abc", "k", 0, 20) posts title=abc&app_kind=k&begin=0&plen=20, with
     * fields in parameter order.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/kind_search")
    Observable<KindsSearchListApi> kindSearch(@Field("title") String title, @Field("app_kind") String app_kind,
                                           @Field("begin") int begin, @Field("plen") int plen);

    //用户信息
    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST("fight?action=c/reback_user_pwd")
    Observable<ResultApi> sendSms(@Field("phone") String phone, @Field("is_self") String is_self, @Field("new_pwd") String new_pwd,
                           @Field("app_kind") String app_kind, @Field("sms_code") String sms_code);

    /**
     * Only the single key field is sent to send_c_sms2. Unlike sendsms, no separate phone,
     * ibg_kind, type or secret field is added here.
     */
    @FormUrlEncoded
    @POST("fight?action=sms/send_c_sms2")
    Observable<ResultApi> sendCsms2(@Field("key") String key);

    /**
     * 获取手机验证码
     *
     * @param ibg_kind        当前App标识
     */
    @FormUrlEncoded
    @POST("fight?action=sms/send_c_sms")
    Observable<ResultApi> sendsms(@Field("phone") String mobile, @Field("ibg_kind") String ibg_kind,
                           @Field("type") String sms_type, @Field("s_secret_key") String s_secret_key);

    /**
     * 获取手机验证码
     *
     * @param ibg_kind        当前App标识
     * @param from    来自于哪里
     */
    @FormUrlEncoded
    @POST("fight?action=sms/send_c_sms")
    Observable<WithdrawSMSCodeApi> sendWithdrawSms(@Field("phone") String mobile, @Field("ibg_kind") String ibg_kind,
                           @Field("type") String sms_type, @Field("s_secret_key") String s_secret_key,
                                    @Field("from") String from);


    /**
     * 导入通讯录
     */
    @FormUrlEncoded
    @POST("fight?action=c/telephony_import")
    Observable<ResultApi> sendBindPhone(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("list") String list);

    /**
     * 修改绑定手机号
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_phone_mod")
    Observable<ResultApi> sendBindPhoneSet(@Field("key") String key, @Field("uid") String uid, @Field("app_kind") String app_kind);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("fight?action=c/mod_user_info")
    Observable<ResultApi> modUserInfo(@Field("phone") String phone, @Field("name") String name, @Field("phone_uid") String phone_uid,
                               @Field("code") String code, @Field("app_kind") String app_kind);

    /**
     * 获取用户详细信息
     */
    @FormUrlEncoded
    @POST("fight?action=c/get_user_info")
    Observable<LoginAutoApi> upLoadUserInfo(@Field("phone_uid") String phone_uid, @Field("all_info") String all_info);


    /**
     * 我关注的频道列表
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/follow_kind_list")
    Observable<SectionNewsApi> followKindList(@Field("uid") String user_id);

    /**
     * Fetches the user's pindao list through user_pindaolist2 and parses it into SectionNewsApi,
     * the same type followKindList returns. getCloudPinDaoList calls user_pindaolist instead and
     * yields CloudPinDaoApi.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/user_pindaolist2")
    Observable<SectionNewsApi> getUserPindaoList2(@Field("uid") String uid);

    /**
     * Pages pindao entries for uid with begin and plen, parsed as AuthenticationApi. Both counts
     * are ints, so Retrofit writes them in decimal, e.g. begin=0&plen=15.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/get_auth_pindao")
    Observable<AuthenticationApi> getAuthPindao(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 上传音频
     */
    @Multipart
    @POST("fight?action=comm/up_audio")
    Observable<uploadAudioApi> uploadAudio(@Part MultipartBody.Part body);

    /**
     * 用户动态
     *
     * @param uid   用户在平台的用户ID
     * @param begin 数据偏移量
     * @param plen  数据页长度
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_feeds_sec")
    Observable<TrendsInfo> getUserFeedSec(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 动态---我的相关
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_feeds_me")
    Observable<TrendsInfo> getUserFeedMe(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 获取动态源头
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_feeds_src")
    Observable<TrendsInfo> getUserFeedSrc(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);



    /**
     * 好友动态
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_friend_feeds_sec")
    Observable<TrendsInfo> getUserFriendFeeds(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);


    /**
     * 获取评论消息
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_reply_aware")
    Observable<TrendsInfo> getUserReplyAware(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 获取赞消息
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_praise_aware")
    Observable<TrendsInfo> getUserPraiseAware(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 获取系统信息
     */
    @FormUrlEncoded
    @POST("fight?action=sys_info/user_sys_info_list")
    Observable<SystemInfoApi> getUserSysInfoList(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("begin") int begin
                                            , @Field("plen") int plen);

    /**
     * 附近的人
     */
    @FormUrlEncoded
    @POST("fight?action=c/nearby_users")
    Observable<NearUsersApi> getNearByUsers(@Field("uid") String uid, @Field("app_kind") String app_kind, @Field("begin") int begin,
                                     @Field("plen") int plen);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("fight?action=c/mod_user_pwd")
    Observable<ResultApi> modUserPwd(@Field("pwd") String pwd, @Field("new_pwd") String new_pwd, @Field("phone_uid") String phone_uid);


    /**
     * 验证密码
     *
     * @param user     登录账号
     * @param pwd      登录密码
     */
    @FormUrlEncoded
    @POST("fight?action=c/verification_pwd")
    Observable<ResultApi> checkVerificationPassword(@Field("app_kind") String app_kind, @Field("user") String user, @Field("pwd") String pwd);

    /**
     * 站内信
     */
    @FormUrlEncoded
    @POST("fight?action=c/user_pm")
    Observable<PmApi> uerPm(@Field("uid") String uid);

    /**
     * Sends only app_kind and returns ManageApi. No user id is posted, so the request is keyed by
     * the app identifier alone.
     */
    @FormUrlEncoded
    @POST("fight?action=c/app_user_manage")
    Observable<ManageApi> appUserManage(@Field("app_kind") String app_kind);


    /**
     * 获取App配置
     */
    @FormUrlEncoded
    @POST("fight?action=app/get_app_settings")
    Observable<GetAppSettingsApi> getAppSettings(@Field("app_kind") String app_kind, @Field("is_app") String is_app, @Field("imei") String imei);


    /**
     * 获取IM服务器
     */
    @FormUrlEncoded
    @POST("fight?action=app/get_im_host")
    Observable<ImHostInfoApi> getImHost(@Field("key") String key, @Field("app_kind") String app_kind, @Field("uid") String uid);

    @FormUrlEncoded
    @POST
    Observable<TipsApi> postUrlWithTip(@Url String url, @Field("ver") String ver);

    /**
     * Like postUrlWithTip, but sends a single data field and parses the reply as
     * WithdrawSMSCodeApi, the type sendWithdrawSms also returns. The caller chooses the endpoint
     * through url.
     */
    @FormUrlEncoded
    @POST
    Observable<WithdrawSMSCodeApi> postUrlWithData(@Url String url, @Field("data") String data);

    /**
     * 个人中心主页---根据用户的UID获取用户的详细信息
     *
     * @param userid  用户在平台的用户ID
     * @param to_uid  查看对方的用户ID
     * @param lng     用户经度
     * @param lat     用户纬度
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_user_info_xq")
    Observable<PersonalMainApi> getUserDetailInfo(@Field("uid") String userid, @Field("to_uid") String to_uid, @Field("gps_lng") String lng, @Field("gps_lat") String lat, @Field("addr") String addr);

    /**
     * Reads credit information for uid as CreditScoreInfoApi. getUserMission below takes the same
     * single field but calls a different action and parses into CreditScoreApi.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_user_credit")
    Observable<CreditScoreInfoApi> getUserCredit(@Field("uid") String uid);

    /**
     * Posts only uid to get_user_mission and maps the reply onto CreditScoreApi.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_user_mission")
    Observable<CreditScoreApi> getUserMission(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("fight?action=circle/save_card")
    Observable<ResultApi> saveCard(@Field("uid") String uid, @Field("name") String name, @Field("qq") String qq,
                            @Field("weixin") String weixin, @Field("phone") String phone, @Field("email") String email,
                            @Field("home_addr") String home_addr, @Field("desc") String desc);

    /**
     * Reads back card data for a uid, the same key saveCard writes under, parsed as CardApi.
     */
    @FormUrlEncoded
    @POST("fight?action=circle/query_card")
    Observable<CardApi> queryCard(@Field("uid") String uid);

    /**
     * 回复帖子
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_reply_plus")
    Observable<ResultApi> newReplyPlus(@Field("post_id") String post_id, @Field("content") String content, @Field("uid") String uid
            , @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                @Field("addr") String addr);

    /**
     * Lists acts of act_kind for uid. This endpoint pages with index and size rather than begin
     * and plen, and op is sent as a number. Example: op 1, index 0, size 20 posts
     * op=1&index=0&size=20 after uid.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_acts")
    Observable<ActsApi> getBbsActs(@Field("uid") String uid, @Field("op") int op, @Field("act_kind") String act_kind,
                            @Field("index") int index, @Field("size") int size);

    /**
     * Fetches acts for an app by ibg_kind, paged by index and size. need_imgs and need_whs are
     * Strings here, while getNewHots sends fields of the same names as booleans. Here the caller
     * supplies the literal text that goes into the body.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/get_acts")
    Observable<GetActsApi> getActs(@Field("ibg_kind") String ibg_kind, @Field("index") int index, @Field("size") int size,
                            @Field("need_imgs") String need_imgs, @Field("need_whs") String need_whs);

    /**
     * Deletes an act on post_id for uid. Unlike getBbsActs, act_kind is an int here, so it is
     * written as a decimal number in the form body.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_act_del")
    Observable<ResultApi> bbsActDel(@Field("post_id") String post_id, @Field("uid") String uid, @Field("op") int op, @Field("act_kind") int act_kind);

    /**
     * 获取版块信息
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_info")
    Observable<SectionMainApi> getSectionName(@Field("id") String section_id, @Field("uid") String uid, @Field("gps_lng") String lon, @Field("gps_lat") String lat);

    /**
     * Lists members of the section id with the caller's position (gps_lng, gps_lat, addr) and
     * begin/plen paging. The result type SectionMemsApi is shared with the visitor, search and
     * guest lists, so the same parsing applies to each.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_index_mems2")
    Observable<SectionMemsApi> getBbsIndexMems(@Field("id") String id, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                        @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Same fields and result type as getBbsIndexMems, but posted to the bbs_index_visitors action.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_index_visitors")
    Observable<SectionMemsApi> getBbsIndexVisitors(@Field("id") String id, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                            @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Keyed by post_id instead of a section id. Otherwise it sends the same position and paging
     * fields and returns SectionMemsApi, like the two section listings above.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_visitors")
    Observable<SectionMemsApi> getPostVisitors(@Field("post_id") String post_id, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                        @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 审核帖子
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/auth_post")
    Observable<ResultApi> auth_post(@Field("post_id") String post_id, @Field("app_kind") String app_kind, @Field("uid") String uid, @Field("reason") String reason, @Field("auth_status") String auth_status);

    /**
     * Every flag here is a boolean, which Retrofit writes as "true" or "false". Example:
     * getNewHots("k", true, false, true, 0, 10) posts
     * ibg_kind=k&need_img=true&need_imgs=false&need_whs=true&index=0&size=10.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/get_new_hots2")
    Observable<PostsCollectionApi> getNewHots(@Field("ibg_kind") String ibg_kind, @Field("need_img") boolean need_img,
                                       @Field("need_imgs") boolean need_imgs, @Field("need_whs") boolean need_whs,
                                       @Field("index") int index, @Field("size") int size);

    /**
     * Lists new posts for app_kind over day with begin/plen paging. need_imgs and need_whs are
     * Strings while need_flag is a boolean, so a true need_flag becomes "true" and the two strings
     * pass through exactly as given.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_posts_action2")
    Observable<PostsCollectionApi> getNewPostsAction(@Field("app_kind") String app_kind, @Field("day") int day, @Field("flag") String flag,
                                              @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String need_imgs,
                                              @Field("need_flag") boolean need_flag, @Field("need_whs") String need_whs);

    /**
     * Same parameter list and encoding as getNewPostsAction, but calls hot_posts2. Both yield
     * PostsCollectionApi, so switching between the two listings only changes the method called.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/hot_posts2")
    Observable<PostsCollectionApi> getHotPosts(@Field("app_kind") String app_kind, @Field("day") int day, @Field("flag") String flag,
                                        @Field("begin") int begin, @Field("plen") int plen, @Field("need_imgs") String need_imgs,
                                        @Field("need_flag") boolean need_flag, @Field("need_whs") String need_whs);

    /**
     * Adds the caller's gps_lng, gps_lat and addr to the new-posts parameters. gps_lng and gps_lat
     * sit between flag and begin, and addr comes last. All are Strings like flag and the
     * need_imgs/need_whs values, so a swapped argument still compiles; keep positions matched to
     * names.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_posts_imgs")
    Observable<PostsCollectionApi> getNewPostsImgs(@Field("app_kind") String app_kind, @Field("day") int day, @Field("flag") String flag,
                                            @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat, @Field("begin") int begin,
                                            @Field("plen") int plen, @Field("need_imgs") String need_imgs,
                                            @Field("need_flag") boolean need_flag, @Field("need_whs") String need_whs,
                                            @Field("addr") String addr);

    /**
     * Lists posts of uid with position and begin/plen paging. Only need_imgs is sent here, with no
     * need_flag or need_whs field.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/user_posts")
    Observable<PostsCollectionApi> getUserPosts(@Field("uid") String uid, @Field("gps_lng") String gps_lng, @Field("gps_lat") String gps_lat,
                                         @Field("addr") String addr, @Field("begin") int begin, @Field("plen") int plen,
                                         @Field("need_imgs") String need_imgs);


    /**
     * 获取会话列表
     */
    @FormUrlEncoded
    @POST("fight?action=sns/user_msgs")
    Observable<ChatMsgApi> userMsgs(@Field("uid") String uid, @Field("begin") int begin, @Field("plen") int plen);


    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("fight?action=sns/del_friend")
    Observable<ResultApi> ondelFriend(@Field("uid") String uid, @Field("to_uid") String to_uid);

    /**
     * 处理好友请求
     */
    @FormUrlEncoded
    @POST("fight?action=sns/rsp_mkf_req")
    Observable<AddFriendApi> rspMkfReq(@Field("uid") String uid, @Field("mf_id") String mf_id,
                                @Field("check") int check);

    /**
     * 访客列表
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_visitors")
    Observable<SectionMemsApi> getGuestList(@Field("to_uid") String to_uid, @Field("gps_lng") String gps_lng,
                                     @Field("gps_lat") String gps_lat, @Field("addr") String addr,
                                     @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Searches users by key, paged by begin and len (not plen), for app_kind, parsed as
     * SearchFriendApi. searchUserMembers posts to the same search_users action, so the result type
     * depends on which method is called, not on the endpoint.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/search_users")
    Observable<SearchFriendApi> searchUsers(@Field("key") String key, @Field("begin") int begin, @Field("len") int len,
                                     @Field("app_kind") String app_kind);

    /**
     * Same action as searchUsers, but sends no app_kind field and maps the body onto
     * SectionMemsApi.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/search_users")
    Observable<SectionMemsApi> searchUserMembers(@Field("key") String key, @Field("begin") int begin, @Field("len") int len);

    /**
     * Pages the friend list for uid with begin and len. getNetFriends and getUnknownFriends share
     * this exact shape and AddressBookApi result, differing only in the action named.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/good_friends")
    Observable<AddressBookApi> getGoodFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * Same fields and AddressBookApi result as getGoodFriends, posted to the net_friends action.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/net_friends")
    Observable<AddressBookApi> getNetFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * Same fields and result again, posted to the action written in the path as unkown_friends.
     */
    @FormUrlEncoded
    @POST("fight?action=sns/unkown_friends")
    Observable<AddressBookApi> getUnknownFriends(@Field("uid") String uid, @Field("begin") int begin, @Field("len") int len);

    /**
     * 发送消息
     *
     * @param user_to_id 对方的用户ID
     * @param msg        消息
     * @param lon        经度
     * @param lat        纬度
     * @param uid        用户id
     */
    @FormUrlEncoded
    @POST("fight?action=sns/send_msg")
    Observable<ChatMsg> sendMsg(@Field("uid") String uid, @Field("to_uid") String user_to_id, @Field("msg") String msg,
                         @Field("xid") String xid,
                         @Field("xlen") long xlen,
                         @Field("xkind") String pro,
                         @Field("gps_lng") String lon, @Field("gps_lat") String lat, @Field("addr") String addr);

    /**
     * 请求添加好友
     *
     * @param to_uid  对方的用户ID
     */
    @FormUrlEncoded
    @POST("fight?action=sns/make_friend_req")
    Observable<MakeFriendsApi> makeFriendReq(@Field("uid") String uid, @Field("to_uid") String to_uid,
                                         @Field("flag") int flag);

    /**
     * Posts phone_uid, app_kind and is_app_req to cbm/get_app_cb_info. is_app_req is a String, so
     * the caller's text is sent as is. The result is the generic ResultApi.
     */
    @FormUrlEncoded
    @POST("fight?action=cbm/get_app_cb_info")
    Observable<ResultApi> getAppCbInfo(@Field("phone_uid") String phone_uid, @Field("app_kind") String app_kind,
                                @Field("is_app_req") String is_app_req);

    /**
     * 好友请求列表
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_mkf_reqs")
    Observable<FriendRequestList> getMkfReqs(@Field("uid") String uid, @Field("begin") int begin,
                                 @Field("len") int len);

    /**
     * 聊天记录
     *
     * @param to_uid  对方的用户ID
     */
    @FormUrlEncoded
    @POST("fight?action=sns/get_msgs")
    Observable<ChatRecord> get_msgs(@Field("uid") String uid, @Field("to_uid") String to_uid,
                             @Field("begin") int begin, @Field("plen") int plen);

    /**
     * 上传头像imgid
     */
    @FormUrlEncoded
    @POST("fight?action=sns/save_tx_imgid")
    Observable<ResultApi> saveTxImgId(@Field("uid") String uid, @Field("img_id") String img_id);


    /**
     * 下载文件
     */
    @POST
    @Streaming
    Observable<ResponseBody> downloadTipsFile(@Url String get_url);

    /**
     * Posts subject and content tied to post_id from uid to to_uid under app_kind. The reply is
     * only the generic ResultApi status.
     */
    @FormUrlEncoded
    @POST("fight?action=im_push/post_im_push")
    Observable<ResultApi> postImPush(@Field("post_id") String post_id, @Field("subject") String subject, @Field("content") String content,
                              @Field("app_kind") String app_kind, @Field("uid") String uid, @Field("to_uid") String to_uid);

    /**
     * Requests push counts keyed only by app_kind, parsed into PushCountApi.
     */
    @FormUrlEncoded
    @POST("fight?action=im_push/app_push_count")
    Observable<PushCountApi> getAppPushCount(@Field("app_kind") String app_kind);

    /**
     * Sends s_ibg_kind, the same field name getAppMainImgs uses, where most other calls send
     * ibg_kind or app_kind. The reply is parsed as NativePinDaoListApi.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/get_tj_huashuo_pd")
    Observable<NativePinDaoListApi> get_tj_huashuo_pd(@Field("s_ibg_kind") String s_ibg_kind);

    /**
     * Shares the new_class_api action with getChannelClassList, but sends class_id with begin/plen
     * paging instead of app_kind. It parses the reply as PinDaoListApi; the two methods differ in
     * the op value and fields the caller sends.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_class_api")
    Observable<PinDaoListApi> userChangePinDaoApi(@Field("op") String op, @Field("class_id") String class_id,
                                             @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Reads app information for app_kind, parsed as AppInfoData.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_info")
    Observable<AppInfoData> getAppInfo(@Field("app_kind") String app_kind);

    /**
     * 云盘频道
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/user_pindaolist")
    Observable<CloudPinDaoApi> getCloudPinDaoList(@Field("uid") String uid, @Field("ver") int ver);

    /**
     * Saves the pindao list for uid. list is a single String, so the caller must turn any
     * collection into text before the call. The reply is UploadChannelResultApi.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/save_user_pindaolist")
    Observable<UploadChannelResultApi> uploadCloudListYunPan(@Field("uid") String uid, @Field("list") String list);

    /**
     * 获取可兑换货币信息
     *
     * @param app_kind app串标识
     */
    @FormUrlEncoded
    @POST("http://cf.api-host.example/currency/currency_info")
    Observable<GetCurrencyInfoApi> getCurrencyInfo(@Field("app_kind") String app_kind, @Field("currency_type") String currency_type);

    //帖子部分
    @FormUrlEncoded
    @POST("fight?action=lbbs/around_bbs_post")
    Observable<PostsCollectionApi> getAroundBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Lists posts of the section id with begin/plen paging and the same need_imgs, need_flag and
     * need_whs mix as the listings above. getHotBbsPosts, getHotBbsPostsImg,
     * getHotAndGoodBbsPosts, newPostImg and getRecommendList share this signature and differ only
     * in action.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_bbs_posts")
    Observable<PostsCollectionApi> getNewBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen,
                                           @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                           @Field("need_whs") String need_whs);

    /**
     * Posts to hot_bbs_posts2 with the getNewBbsPosts parameter set.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/hot_bbs_posts2")
    Observable<PostsCollectionApi> getHotBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen,
                                           @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                           @Field("need_whs") String need_whs);

    /**
     * Same parameter set as getHotBbsPosts, posted to the hot_bbs_posts2_img action.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/hot_bbs_posts2_img")
    Observable<PostsCollectionApi> getHotBbsPostsImg(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen,
                                              @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                              @Field("need_whs") String need_whs);

    /**
     * Same parameter set, posted to the hot_and_good_bbs_posts action.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/hot_and_good_bbs_posts")
    Observable<PostsCollectionApi> getHotAndGoodBbsPosts(@Field("id") String id, @Field("begin") int begin, @Field("plen") int plen,
                                                  @Field("need_imgs") String need_imgs, @Field("need_flag") boolean need_flag,
                                                  @Field("need_whs") String need_whs);

    /**
     * Lists posts for kind_id under app_kind, filtered by a numeric tag, with begin/plen paging
     * and a boolean need_flag. It sends neither need_imgs nor need_whs.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_tag_post2")
    Observable<PostsCollectionApi> getBbsTagPosts(@Field("app_kind") String app_kind, @Field("kind_id") String kind_id, @Field("tag") int tag,
                                           @Field("begin") int begin, @Field("plen") int plen, @Field("need_flag") boolean need_flag);

    /**
     * Pages posts of section id for app_kind, parsed as AuthInfoApi, the type bbs_auth_posts also
     * returns. That call also sends uid, while this one sends only id, app_kind and paging.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/bbs_auth_notice_post")
    Observable<AuthInfoApi> getBbsAuthNoticePost(@Field("id") String id, @Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);


    /**
     *    禁言
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_user_shutup")
    Observable<ResultApi> appUserShutup(@Field("app_kind") String app_kind,
                                   @Field("app_uid") String app_uid,
                                   @Field("uid") String uid,
                                   @Field("user_name") String user_name,
                                   @Field("disable_time") long disable_time,
                                   @Field("msg") String msg);

    /**
     *    取消禁言
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_shutup_cancel")
    Observable<ResultApi> appShutup_cancel(@Field("app_kind") String app_kind, @Field("app_uid") String app_uid, @Field("uid") String uid);

    /**
     * Posts phone_uid, uid and kind_id to pd_manager_set. pd_manager_del takes the identical three
     * fields, so only the action string separates the two calls.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/pd_manager_set")
    Observable<ResultApi> pd_manager_set(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    /**
     * Posts app_kind, uid and m_uid to app_set_manager. app_del_manager has the same fields and
     * differs only in action.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_set_manager")
    Observable<ResultApi> app_set_manager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    /**
     * Searches members of app_kind by the search text with begin/plen paging, parsed as
     * MemberSearch. appShequnList pages the same app_kind without a search term and returns
     * MemberTab.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_shequn_search")
    Observable<MemberSearch> app_shequn_search(@Field("app_kind") String app_kind, @Field("search") String search, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Same three fields as app_set_manager, sent to app_del_manager.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_del_manager")
    Observable<ResultApi> app_del_manager(@Field("app_kind") String app_kind, @Field("uid") String uid, @Field("m_uid") String m_uid);

    /**
     * Posts app_kind and a single str field. Any structured data must be packed into that one
     * string by the caller.
     */
    @FormUrlEncoded
    @POST("fight?action=app/update_app_count")
    Observable<ResultApi> update_app_count(@Field("app_kind") String app_kind, @Field("str") String str);

    /**
     * Identical fields to pd_manager_set, sent to pd_manager_del.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/pd_manager_del")
    Observable<ResultApi> pd_manager_del(@Field("phone_uid") String phone_uid, @Field("uid") String uid, @Field("kind_id") String kind_id);

    /**
     * Fetches links for app_kind as DiscoverApi; only app_kind is sent.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_link_list")
    Observable<DiscoverApi> app_link_list(@Field("app_kind") String app_kind);

    //搜索相关
    @FormUrlEncoded
    @POST("fight?action=app/app_search")
    Observable<SearchApi> app_search(@Field("ibg_kind") String ibg_kind, @Field("title") String title);

    /**
     * Searches posts by title for app_kind, paged with begin and plen, parsed as
     * PostsSearchListApi. It uses post_search2, separate from the app_search action above, which
     * takes ibg_kind and returns SearchApi.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/post_search2")
    Observable<PostsSearchListApi> postSearch(@Field("title") String title, @Field("app_kind") String app_kind, @Field("begin") int begin,
                                           @Field("plen") int plen);

    /**
     * Pages the list for app_kind with begin and plen, with the result parsed as MemberTab.
     */
    @FormUrlEncoded
    @POST("fight?action=app/app_shequn_list")
    Observable<MemberTab> appShequnList(@Field("app_kind") String app_kind, @Field("begin") int begin, @Field("plen") int plen);

    /**
     * Posts to new_bbs_posts2_img with the shared section-listing parameters. getRecommendList
     * calls new_bbs_posts2 with the same set.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_bbs_posts2_img")
    Observable<PostsCollectionApi> newPostImg(@Field("id") String id, @Field("begin") int begin,
                                  @Field("plen") int plen, @Field("need_imgs") String need_imgs,
                                  @Field("need_flag") boolean need_flag, @Field("need_whs") String need_whs);

    /**
     * Posts to new_bbs_posts2 with the same parameters and PostsCollectionApi result as
     * newPostImg. getNewBbsPosts targets new_bbs_posts, without the 2.
     */
    @FormUrlEncoded
    @POST("fight?action=lbbs/new_bbs_posts2")
    Observable<PostsCollectionApi> getRecommendList(@Field("id") String id, @Field("begin") int begin
            , @Field("plen") int plen, @Field("need_imgs") String need_imgs
            , @Field("need_flag") boolean need_flag, @Field("need_whs") String need_whs);
    // 启动页
    @FormUrlEncoded
    @POST("fight?action=app/app_main_img_post")
    Observable<HomeImgsApi> getAppMainImgs(@Field("s_ibg_kind") String s_ibg_kind);

    /**
     * Fetches kinds for app_kind through get_interest_kind, parsed as SectionNewsApi.
     * followKindList and getUserPindaoList2 fill that same model.
     */
    @FormUrlEncoded
    @POST("fight?action=pindao/get_interest_kind")
    Observable<SectionNewsApi> getInterestKind(@Field("app_kind") String app_kind);
}
