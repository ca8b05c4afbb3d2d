/*
 * Shows one forum post with its header, rendered body, paged reply list and comment box, and
 * drives collecting, sharing, editing, payment and moderator actions on it. The base class's setup
 * hooks run in turn here: initData may redirect deep links or set the layout, bindViews wires the
 * fixed views, and setupContent reads the post id from the intent and starts the detail and reply
 * requests. Results come back through callback objects into applyDetails, bindPost, appendReplies
 * and onRepliesLoaded. These all share the inherited postsInfo object, the
 * replies/adapter/replyPage paging state and the idle flag that allows one comment send at a time.
 * EventBus is registered in initData and unregistered in onDestroy, and the static
 * SuperLinkRL.webViews list is paused, resumed and emptied along with this screen's lifecycle.
 */
package selnotia.lbbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.UrlUtils;
import com.eltevio.dgc.activity.EditPostActivity;
import com.eltevio.dgc.activity.EditTradePostActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.adapter.common.EmptyListAdapter;
import com.eltevio.dgc.authcredit.ReviewLayout;
import com.eltevio.dgc.channel.business.BuyTipView;
import com.eltevio.dgc.channel.date.PayDateSuccessActivity;
import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.channel.date.widget.DatePostBarView;
import com.eltevio.dgc.entity.ActsInfo;
import com.eltevio.dgc.entity.AudioInfo;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ItemEntity;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.entity.OrderListApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.entity.event.DatePayEvent;
import com.eltevio.dgc.entity.event.JSEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.fragment.chat.FriendMsgActivity;
import com.eltevio.dgc.pay.service.PostPayService;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.util.ContentEncoder;
import com.eltevio.dgc.util.KeyboardUtils;
import com.eltevio.dgc.util.LabelUtils;
import com.eltevio.dgc.util.PostFlagUtils;
import com.eltevio.dgc.util.RefundTimeUtils;
import com.eltevio.dgc.util.StringUtils;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.dgc.util.share.ShareCallback;
import com.eltevio.dgc.util.text.TextFormatter;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.common.BottomDialog;
import com.eltevio.dgc.widget.common.TipDialog;
import com.eltevio.dgc.widget.custom.AudioPlayLayout;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.dgc.widget.custom.PointsTipView;
import com.eltevio.dgc.widget.custom.RewardLayout;
import com.eltevio.dgc.widget.custom.TradeLayout;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;
import com.eltevio.net.lifecycle.ActivityEvent;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.util.PostContentRenderer;
import com.eltevio.xiaonei.widget.content.CommentControlView;
import com.eltevio.xiaonei.widget.custom.OCPostsFlagLayout;
import com.tencent.smtt.sdk.WebView;
import com.waychel.tools.log.LogUtils;

import selnotia.fight.R;
import selnotia.util.FlagHtmlUtils;
import selnotia.util.ImHelper;
import selnotia.util.TimeUtils;
import selnotia.widget.LoadingStatusLayout;
import selnotia.widget.MenuDialog;
import selnotia.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

/***
 * 消息详情界面
 */
public class LbbsPostViewActivity extends LbbsRequestBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, CommentControlView.OnCommentListener, LbbsPostReplyAdapter.OnReplyClickListener{

	public static final String TAG = LbbsPostViewActivity.class.getSimpleName();
	/**
	 * Set to the live screen in initData and cleared in onDestroy, so it is null whenever no post
	 * screen is active.
	 */
	public static LbbsPostViewActivity instance = null;
	private TextView messageCountView;
	private RelativeLayout messageLayout;

	Context context;
	OCTitleLayout titleLayout;

	private TextView startDateView;

	ImageView collectView;
	private ImageView shareView;
	TextView collectDateView;

	private DateMoneyView dateMoneyView;

	private TradeLayout tradeLayout;
	private ImageView sequenceView;

	private LinearLayout flowLayout;
	private TextView userNameView;
	private TextView userLevelView;
	private TextView userStatusView;
	private TextView postPmView;

	TextView timeView;
	TextView channelNameView;
	OCPostsFlagLayout flagLayout;

	private DatePostBarView datePostBar;
    
	TextView browseNumView;
	
	/**
	 * Stays null until the first reply page arrives; resetReplies sets it back to null so the next
	 * load starts a fresh list.
	 */
	public List<LbbsPostReplyInfo> replies=null;		// 回复信息
	public LbbsPostReplyAdapter adapter = null;
	/**
	 * Public slot for a reply chosen elsewhere; sending a sub-reply reads its target from
	 * commentControl, not from this field.
	 */
	public LbbsPostReplyInfo selectedReply;

	TextView subjectView = null;
	ImageView avatarView = null;
	View headerView = null;
	ListView listView = null;
	MenuDialog menuDialog;
	MenuPopupWindow menuPop;
	LoadingStatusLayout loadingView = null;
	ImHelper imHelper = null;
	OnekeyShare oks = null;
	
	private ImageView shareImageView;

	/**
	 * Images gathered while the body is rendered; the first one becomes the share picture, and it
	 * is cleared before every reload so stale images are not shared.
	 */
	List<PostContentRenderer.ImageItem> imageItems = new ArrayList<>();
	private View shareLayout;

	RewardLayout rewardLayout;
	private ReviewLayout reviewLayout;
	
	/**
	 * Encoded text of the comment currently being sent; onReplyPosted copies it into the locally
	 * built reply so the new row appears without refetching.
	 */
	String pendingContent = null;
	/**
	 * False while a comment request is in flight; onCommentSend refuses new sends until it is true
	 * again, which stops double posts.
	 */
	boolean idle = true;
	/**
	 * Derived from bit 0 of the post flag in applyDetails and flipped by updateFlag code 1;
	 * showMoreMenu uses it to choose between the pin and unpin labels.
	 */
	boolean notTopped = true;	//判定该消息是否顶置
	boolean isOwner;
	/**
	 * Post-manager level from the details response; -1 means none, and showMoreMenu grants edit
	 * and delete when it is 0 or higher.
	 */
	int pm = -1;
	/**
	 * Next reply page to request; -2 marks that the last page or an error was reached, and
	 * loadMoreReplies returns at once while it holds that value.
	 */
	int replyPage;

	private TextView commentView;
	LoadingDialog progressDialog;
	LoadingDialog sendDialog;
	private int privacyFlag;

	/**
	 * Reply sort direction; it decides both the request order and whether a freshly posted reply
	 * is inserted at the top or appended at the end.
	 */
	boolean descOrder;
	private LinearLayout commentAreaLayout;
	/**
	 * Size of the reply list taken just before each page request.
	 */
	int loadedCount;
	CommentControlView commentControl;
	/**
	 * When true, a first small page of replies scrolls the list so the first reply sits at the
	 * top; loadPostIfNeeded clears it for every new load.
	 */
	boolean pendingScrollToEnd;
	/**
	 * Set when a detail request starts; while it is set, further loadPostIfNeeded calls return
	 * without sending another request.
	 */
	boolean loadingPosts = false;

	private PostContentRenderer contentRenderer;
	private LinearLayout dynamicContainer;
	private Pattern imgTagPattern;

	boolean recommended = false;
	/**
	 * Top-recommend state from the details; 0 selects the "set" label in the more menu and any
	 * other value selects the "cancel" label.
	 */
	int topFlag;
	private int exp;
	int point;

	private boolean publishTipShown;
	private boolean exiting = false;
	/**
	 * Audio players built for the current post; they are stopped in onPause and replaced in
	 * applyDetails so no old clip keeps playing.
	 */
	private List<AudioPlayLayout> audioLayouts = new ArrayList<AudioPlayLayout>();

	/**
	 * Runs the delayed scroll after a reply is posted in descending order; onDestroy removes its
	 * callbacks and nulls it.
	 */
	Handler handler = new Handler();

	String lastReplyContent = null;
	String lastReplyState = null;
	long lastReplyTime = 0;
	/**
	 * Request parameters for a reply; cleared at the start of every sendComment so values from an
	 * earlier send never leak into the next one.
	 */
	LinkedHashMap<String, String> replyParams = new LinkedHashMap<>();

	@Override
	public void onCreate(Bundle bl) {
		// Reset before the base class runs its setup.
		MainApplication.pageFlag = 0 ;
		// Window features must be requested before any content view exists, so this call comes
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(bl);

		getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	@Override
	protected void initData() {
		// Registered before the deep-link check, so even a redirected instance is subscribed until
		// its onDestroy unregisters it.
		EventBus.getDefault().register(this);
		try {
			// A link whose scheme equals the app id string is forwarded to MainActivity: a path of
			// "/123" becomes the post id "123" because every slash is removed. The activity then
			// finishes without inflating its own layout.
			Uri appLinkData = getIntent().getData();
			if (appLinkData != null) {
				if (appLinkData.getScheme().equals(getString(R.string.ant_app_en_id))) {
					String postId = appLinkData.getPath().replace("/", "");
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("START_POSTS_DETAILS_ACTIVITY", true);
					intent.putExtra("post_id", postId);
					startActivity(intent);
					finish();
					return;
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage(), e);
		}

		setContentView(R.layout.oc_dgc_post_view);
		// Setting context only after the layout exists lets bindViews, setupContent and bindPost
		// recognise the redirected case, where context stays null and they return early.
		context = this;
		instance = this;
		// The share SDK must be initialised before any OnekeyShare dialog is built in
		// showShareDialog.
		ShareSDK.initSDK(this, getResources().getString(R.string.shard_sdk_key));
	}
	@Override
	protected void bindViews() {
		
		if (context == null) {
			return;
		}
		exiting = false;
		// A fresh details object gives readIntentExtras a target for the post id before any
		// request is sent.
		postsInfo = new PostsDetailsApi();
		progressDialog = new LoadingDialog(this);
		sendDialog = new LoadingDialog(this);
		
		messageLayout = (RelativeLayout) this.findViewById(R.id.rl_message);
		collectView = (ImageView) this.findViewById(R.id.iv_collect);	//收藏
		shareView = (ImageView) this.findViewById(R.id.iv_share);
		messageCountView = (TextView) this.findViewById(R.id.tv_message_count);
		messageLayout.setOnClickListener(this);
		collectView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		commentControl = (CommentControlView) findViewById(R.id.comment_area);
		commentControl.setOnCommentListener(this);

		contentRenderer = new PostContentRenderer(this);

		titleLayout = (OCTitleLayout) findViewById(R.id.custom_title_layout);
		titleLayout.setTitleText(getString(R.string.oc_posts_details_title));
		// The right title panel is inflated with its section-post icon hidden; taps anywhere in
		// the panel open the more menu through TitleMoreClickListener.
		View rightPanel = LayoutInflater.from(this).inflate(R.layout.custom_title_right_layout, null);
		ImageView sectionPost = (ImageView) rightPanel.findViewById(R.id.section_post);
		sectionPost.setVisibility(View.GONE);
		titleLayout.getRightExpandLL().addView(rightPanel);
		titleLayout.getRightExpandLL().setOnClickListener(new TitleMoreClickListener(LbbsPostViewActivity.this));
		titleLayout.getLeftBtn().setOnClickListener(new TitleBackClickListener(LbbsPostViewActivity.this));

		((RelativeLayout) findViewById(R.id.posted_rl)).setOnClickListener(new PostedClickListener(LbbsPostViewActivity.this));

		commentAreaLayout = (LinearLayout) findViewById(R.id.ll_comment_area);
		// Hidden until bindPost decides whether this kind of post can be commented on.
		commentAreaLayout.setVisibility(View.GONE);
		collectDateView = (TextView) findViewById(R.id.iv_collect_date);
		dateMoneyView = (DateMoneyView) findViewById(R.id.date_money);
		startDateView = (TextView) findViewById(R.id.tv_start_date);
		startDateView.setOnClickListener(this);
	}

	/**
	 * Bit 6 of the post flag (value 64) means comments are disabled; updateFlag code 64 toggles
	 * the same bit. Otherwise, after the login check, the list is nudged down one row, with any
	 * failure ignored, before the input box opens for the post itself.
	 */
	final void showCommentBox() {
		if (( postsInfo.getFlag() & (int) Math.pow(2 ,6)) > 0) {
			Toast.makeText(	LbbsPostViewActivity.this,
							getString(R.string.xn_cur_no_allow_comment),
							Toast.LENGTH_SHORT).show();
		} else {
			if (!needLogin(new Intent())) {
				try {
					listView.setSelection(listView.getFirstVisiblePosition() + 1);
				} catch (Exception e) {
				}
				commentControl.showForPost(postsInfo.getPost_id());
			}
		}
	}

	@Override
	protected void setupContent() {
		if (context == null) {
			return;
		}
		// The order matters: the post id must be read from the intent before loadPostIfNeeded
		// checks it, and the list view must exist before initHeaderView adds a header and footer
		// to it.
		imHelper = new ImHelper(LbbsPostViewActivity.this);
		readIntentExtras();
		initListView();
		initHeaderView();
		loadComments();
		loadPostIfNeeded();
	}

	final void refreshPostDetail() {
		// Asks again for page 1 of the detail; PostRefreshCallback handles the result.
		requestPostRefresh(1, new PostRefreshCallback(LbbsPostViewActivity.this));
	}

	final void loadPostDetailTop() {
		requestPostTop(1, new PostTopCallback(this));
	}
	
	private void collectPost() {
		requestCollect(new CollectCallback(this));
	}

	private void uncollectPost() {
		requestUncollect(new UncollectCallback(this));
	}

	private void loadComments() {
		requestComments(1, new CommentsCallback(this));
	}


	/**
	 * The two arrays are parallel, six labels and six icons, and index i pairs them; menuPop must
	 * already be created, because the items and the click listener are set on it.
	 */
	final void buildShareMenu() {
		String[] shareLabels = { getString(R.string.xn_friend_circle),
				getString(R.string.xn_wechat_friend),
				getString(R.string.xn_qq_zone), getString(R.string.xn_qq_friend),
				getString(R.string.xn_wei_bo), getString(R.string.more), };
		Integer[] shareIcons = { R.drawable.share_friend_ship,
				R.drawable.share_wechat, R.drawable.share_q_zone,
				R.drawable.share_qq, R.drawable.share_weibo,
				R.drawable.share_more_info };
		List<ItemEntity> shareItems = new ArrayList<ItemEntity>();
		for (int i = 0; shareLabels.length > i; i++) {
			ItemEntity item = new ItemEntity();
			item.setItemName(shareLabels[i]);
			item.setDrawableId(shareIcons[i]);
			shareItems.add(item);
		}
		menuPop.setShareItems(shareItems);
		menuPop.setOnShareItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * Builds a new popup on every call. The labels come from a resource array indexed up to 15,
	 * and several slots are relabelled by post state. LinkedHashMap keeps insertion order, so
	 * items appear in the order added, and labels are the keys, so two equal labels would merge
	 * into one item.
	 */
	public void showMoreMenu() {
		if (menuPop != null)menuPop=null;
		menuPop = new MenuPopupWindow(LbbsPostViewActivity.this, 1);
		buildShareMenu();
		String[] moreText = context.getResources().getStringArray(R.array.oc_posts_details_more);
		Map<String, Integer> moreImage = new LinkedHashMap<String, Integer>();
		// -1 means no moderator rights. 0 or -2 means an app-wide manager. 1 or 2 means a manager
		// limited to managedKindIds. Any other value is treated as having rights over every kind.
		int permissionLevel = SettingsManager.getInstance().getPermissionLevel();
		
		if (permissionLevel != -1) {
			boolean isAppManager = false;
			if (permissionLevel==0||permissionLevel==-2) {
				isAppManager = true;
				// In the "qin" build, slots 6 and 4 become recommend and top-recommend toggles;
				// elsewhere slot 4 is the pin-to-hot toggle.
				if (Constants.XQ_INNER_VER.contains("qin")) {
					moreText[6] = recommended ? getString(R.string.xn_cancel_recommendation) : moreText[6];
					moreImage.put(moreText[6],R.drawable.post_details_recommend_ico);
					moreText[4] = topFlag==0 ? getString(R.string.xn_top_recommended) : getString(R.string.xn_cancel_top_recommended) ;
					moreImage.put(moreText[4],R.drawable.post_details_top_recommend_ico);
				}else {
					moreText[4] = topFlag==0 ? moreText[4] : getString(R.string.xn_cancel_top_to_hot);
					moreImage.put(moreText[4],R.drawable.post_details_toptopic_ico);
				}
			}
			if (permissionLevel==0||permissionLevel==-2) 
				moreImage.put(moreText[15],R.drawable.post_details_push_icon);
			boolean isKind = false;
			
			// Example: level 1 with this post's kind in the managed list gives isKind true but
			// isAppManager false, so pin, essence, hot and comment-toggle items appear, but the
			// slide, push and move items do not.
			if (permissionLevel==2||permissionLevel==1) {
				if (postsInfo.getKind_id()!= null && SettingsManager.getInstance().getManagedKindIds().contains(postsInfo.getKind_id())) 
					isKind = true;
			}else
				isKind = true;
			
			if (isKind) {
				// Bit 0 controls the pin label through notTopped, bit 1 (value 2) controls essence
				// and bit 2 (value 4) controls hot; the labels show the action that would flip the
				// current state.
				moreText[5] = notTopped ? TextFormatter.format(moreText[5]) : TextFormatter.format(getString(R.string.xn_cancel_top_to_somewhere));
				moreText[7] = (postsInfo.getFlag() & (int) Math.pow(2,1)) > 0 ? getString(R.string.xn_cancel_essence) : getString(R.string.xn_set_essence);
				moreText[8] = (postsInfo.getFlag() & (int) Math.pow(2,2)) > 0 ? getString(R.string.xn_cancel_hot) : getString(R.string.xn_set_hot);
				moreImage.put(moreText[5], R.drawable.post_details_toptopic_ico);
				moreImage.put(moreText[7], (postsInfo.getFlag() & (int) Math.pow(2,1)) > 0 ? R.drawable.post_details_cancle_essence_ico : R.drawable.post_details_set_essence_ico);
				moreImage.put(moreText[8], R.drawable.post_details_hot_ico);
			}
			if (isAppManager) {
				// isSlide_post picks between adding the post to the slide carousel and removing
				// it.
				moreText[9]=postsInfo.isSlide_post() ? getString(R.string.xn_cancel_ppt)  : getString(R.string.xn_set_ppt);
				moreImage.put(moreText[9],R.drawable.post_details_set_banner_ico);
			}
			if (isKind) {
				moreText[10] = (postsInfo.getFlag() & (int) Math.pow(2,6)) > 0 ? getString(R.string.xn_allow_comment) : getString(R.string.xn_stop_comment);
				moreImage.put(moreText[10],R.drawable.post_details_stop_comment_ico);
			}
			if (isAppManager) 
				moreImage.put(moreText[11],R.drawable.post_details_move_ico);
			if (moreImage.size()!=0) {
				
			}
		}
		
		// Any user with a permission level gets the template item unless k_status is 4 or 2.
		if (permissionLevel != -1) {
			if (postsInfo.getK_status() != 4 && postsInfo.getK_status() != 2)
				moreImage.put(moreText[13], R.drawable.post_details_set_template);
		}
		// Ownership is ORed in, so once isOwner is true it stays true here even if the uid
		// comparison fails later.
		if (postsInfo != null && postsInfo.getUid() != null) {
			isOwner = isOwner || postsInfo.getUid().equals(SettingsManager.getInstance().getUid());
		}
		// Owners, post managers and app managers may delete. Editing is offered unless the post is
		// an hlink page or has status 4, 128, 256 or 512, and the purchase-record item appears
		// only for paid statuses 32 and 64.
		if (isOwner || pm >= 0 || permissionLevel==0||permissionLevel==-2) {
			if (!postsInfo.getPost_view().equalsIgnoreCase("hlink") && postsInfo.getK_status() != 4 && postsInfo.getK_status() != 256 && postsInfo.getK_status() != 128 && postsInfo.getK_status() != 512)
				moreImage.put(moreText[0],R.drawable.post_details_bj);
			if (postsInfo.getK_status() == 32 || postsInfo.getK_status() == 64) 
				moreImage.put(moreText[14],R.drawable.post_details_buy_record);
			moreImage.put(moreText[1],R.drawable.post_details_del);
		}
		
		moreImage.put(moreText[2],R.drawable.post_details_re);
		
		// Report is offered only on posts by someone else; the refresh (slot 2) and feedback (slot
		// 3) items are always present.
		if (!postsInfo.getUid().equals(SettingsManager.getInstance().getUid())) {
			moreImage.put(moreText[12],R.drawable.post_details_report_ico);
		}	
		moreImage.put(moreText[3],R.drawable.post_details_zjfk);
		menuPop.setMoreItems(moreImage);
		// The listener receives moreText after relabelling, so it can match a tapped label against
		// the same strings used as map keys.
		menuPop.setOnMoreItemClickListener(new MoreMenuClickListener(this,moreText));
		menuPop.showBelow(titleLayout);
	}

	final void loadBbsKind(){
		progressDialog.show(getString(R.string.oc_x_list_view_loading));
		// Looks up kinds for this k_status; binding until DESTROY drops the result if the screen
		// is gone before it arrives.
		ApiFactory.getPostApi().getKindByKStatus(postsInfo.getK_status(), getResources().getString(R.string.ibg_kind), postsInfo.getKind_id())
		.compose( SchedulerTransformer.applySchedulers())
		.compose( bindUntilEvent( ActivityEvent.DESTROY))
		.subscribe(new SectionListSubscriber(LbbsPostViewActivity.this));
	}

	final void showTemplateDialog() {
		DialogHelper.showTwoButtons(this, R.string.xn_set_template_tip, R.string.cancel, R.string.xn_dialog_open, new TemplateCancelListener(this), new TemplateOpenListener(this));
	}

	/**
	 * Old web views and images are cleared first so the re-render does not stack duplicates; the
	 * replies are reset so paging starts again.
	 */
	final void reloadPost() {
		SuperLinkRL.webViews.clear();
		imageItems.clear();
		resetReplies();
		loadPostIfNeeded();
	}

	/**
	 * A null content means the detail has not arrived yet, so only a loading toast is shown. Paid
	 * statuses 32 and 64 open the trade editor, and other posts open the normal editor with
	 * request code 89.
	 */
	final void editPost() {
		if (!needLogin(new Intent())) {
			if (postsInfo.getContent() == null) {
				Toast.makeText(LbbsPostViewActivity.this, getString(R.string.xlistview_header_hint_loading), Toast.LENGTH_SHORT).show();
			} else {
				Intent editIntent;
				if (postsInfo.getK_status() == 32 || postsInfo.getK_status()== 64)
					editIntent = new Intent(LbbsPostViewActivity.this, EditTradePostActivity.class);
				else
					editIntent = new Intent(LbbsPostViewActivity.this, EditPostActivity.class);
				editIntent.putExtra("post_id", postsInfo.getPost_id());
				editIntent.putExtra("subject", postsInfo.getSubject());
				editIntent.putExtra("content", postsInfo.getContent());
				editIntent.putExtra("uid", postsInfo.getUid());
				editIntent.putExtra("audio_id",""+ postsInfo.getXid());
				editIntent.putExtra("audio_len",postsInfo.getXlen());
				editIntent.putExtra("kind", postsInfo.getKind());
				editIntent.putExtra("img_wh", postsInfo.getImg_wh());
				editIntent.putExtra("king_status", postsInfo.getK_status());
				editIntent.putExtra("file_info", postsInfo.getFile_info());
				editIntent.putExtra("post_num", postsInfo.getPost_num());
				startActivityForResult(editIntent, 89);
			}
		}
	}
	/** 设置预览**/
	void checkPreviewAccess(final boolean backUp) {
		if (backUp) {
			if (postsInfo.getK_status()==64 || postsInfo.getK_status()== 32) {
				imgTagPattern = Pattern.compile("\\[img:[0-9]{1,15}\\]{1,1}(.{1,20}\\(\\d{1,15}\\))*");
				Matcher m = imgTagPattern.matcher(postsInfo.getContent_simple());
				if (m == null || !m.find()) {
					if (postsInfo.getPost_view().equalsIgnoreCase("hlink")) {
			        	Toast.makeText(LbbsPostViewActivity.this,getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
			        	return;
					}else
			    		DialogHelper.showConfirm(LbbsPostViewActivity.this,R.string.xn_set_ppt_pay_preview,R.string.oc_me_logout_dialog_sure,R.string.cancel,new PaySlidePreviewConfirmListener(this));
			    	return;
				}
				
			}else if (TextUtils.isEmpty(postsInfo.getImg_id()) || "0".equals(postsInfo.getImg_id())) {
	        	if (postsInfo.getPost_view().equalsIgnoreCase("hlink")) {
					Toast.makeText(	LbbsPostViewActivity.this, getString(R.string.xn_set_ppt_rich_text), Toast.LENGTH_SHORT).show();
					return;
				}
	    		DialogHelper.showConfirm(LbbsPostViewActivity.this,R.string.xn_set_ppt_preview,R.string.oc_me_logout_dialog_sure,R.string.cancel,new SlidePreviewConfirmListener(this));
	    	return;
			}
		}
		sendDialog.show(context.getString(R.string.loading_now));
		requestSetSlide(backUp, new SlideSetCallback(this, backUp));
	}
	
	/** 标记选项：1=置顶，2=精华，4=热帖，64=禁止评论 **/
	public void updateFlag(boolean value,int code) {
		if (postsInfo==null) return;
		if (code==1) {
			notTopped = value?false:true;
			postsInfo.setFlag(value?postsInfo.getFlag()+1:postsInfo.getFlag()-1);
		}else if (code==2)
			postsInfo.setFlag(value?postsInfo.getFlag()+2:postsInfo.getFlag()-2);
		else if (code==4)
			postsInfo.setFlag(value?postsInfo.getFlag()+4:postsInfo.getFlag()-4);
		else if (code==64)
			postsInfo.setFlag(value?postsInfo.getFlag()+64:postsInfo.getFlag()-64);
		if (subjectView!=null) {
			// The subject is redrawn with the flag markers as an HTML prefix, and it is hidden if
			// both the markers and the subject are empty.
			subjectView.setText(Html.fromHtml(FlagHtmlUtils.getFlagHtml(postsInfo.getFlag()) + nonNull(postsInfo.getSubject())));
			subjectView.setVisibility(  subjectView.getText().toString().equals("") ? View.GONE :View.VISIBLE);
		}
		// Tells the calling screen that the flags changed so it can refresh its list.
		setResult(Activity.RESULT_OK);
	}

	void initListView(){
		listView = (ListView) findViewById(R.id.list);
		listView.setOnScrollListener(this);
		// A double tap on the title is linked to the list view.
		titleLayout.setDoubleClickListener(listView);
	}

	/**
	 * The header is built once and added to the list last, after every child view has been found
	 * and wired; loadingView is added as the footer inside initTopViews.
	 */
	void initHeaderView() {
		headerView = getLayoutInflater().inflate(R.layout.dgc_post_top_view, null);
		onHeaderAdded();
		initTopViews();

		sequenceView = (ImageView) headerView.findViewById(R.id.iv_sequence);
		sequenceView.setOnClickListener(this);

		rewardLayout = (RewardLayout) headerView.findViewById(R.id.points_reward_rl);
		rewardLayout.setVisibility(View.GONE);
		tradeLayout = (TradeLayout) headerView.findViewById(R.id.points_trade_rl);
        tradeLayout.setVisibility(View.GONE);
        reviewLayout = (ReviewLayout) headerView.findViewById(R.id.points_review_rl);
        reviewLayout.setVisibility(View.GONE);

		headerView.findViewById(R.id.posts_details_wechat_ll).setOnClickListener(new WechatShareClickListener(this));
		headerView.findViewById(R.id.posts_details_share_friend_ll).setOnClickListener(new FriendCircleShareClickListener(this));
		headerView.findViewById(R.id.posts_details_share_qq_ll).setOnClickListener(new QqShareClickListener(this));
		headerView.findViewById(R.id.posts_details_share_more_ll).setOnClickListener(new MoreShareClickListener(LbbsPostViewActivity.this));
		rewardLayout.getPraiseView().setOnClickListener(new PraiseClickListener(this)); 
		shareLayout = headerView.findViewById(R.id.posts_details_share_rl);
		datePostBar = (DatePostBarView) headerView.findViewById(R.id.dpbv_date_bar);
		commentView = (TextView) headerView.findViewById(R.id.tv_comment);
		commentView.setOnClickListener(this);
		
		listView.addHeaderView(headerView);
	}

	/**
	 * With no replies, a placeholder adapter fills the list and gets its own click handler; any
	 * exception is swallowed, so a failure only leaves the list without a placeholder.
	 */
	void initAdapter(){
		try{
			if(replies==null||replies.size()==0){
				EmptyListAdapter baseAdapter = new EmptyListAdapter(this);
				listView.setAdapter(baseAdapter);
				listView.setOnItemClickListener(new EmptyItemClickListener(LbbsPostViewActivity.this));
			}
		}catch(Exception e){ }
	}

	/**
	 * Back presses close layers one at a time: first the popup, then the open comment box, and
	 * only then the screen. exiting is set before leaving.
	 */
	@Override
	public void onBackPressed() {
		if (menuPop!=null&&menuPop.isShowing()) 
			menuPop.dismiss();
		else if (commentControl.getVisibility() == View.VISIBLE) {
			commentControl.setVisibility(View.GONE);
		} else {
			exiting = true;
			super.onBackPressed();
			finish();
		}
	}
    
	/**
	 * A reused instance clears its images and replies, switches to the new post id when one is
	 * given and reloads; without a post_id extra it reloads the same post.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		imageItems.clear();
		resetReplies();
        String postId =intent.getStringExtra("post_id");
        if (postId!=null) 
        	postsInfo.setPost_id(postId);
		loadPostIfNeeded();
	}

	/**
	 * The "page" extra tells which serialized object carries the post id; any other or missing
	 * page reads post_id directly. Only posted_page supplies the exp and point values for the
	 * publish tip shown in bindPost.
	 */
	void readIntentExtras() {
		Intent intent = getIntent();
		privacyFlag = intent.getIntExtra("privacy_flag", 0);
		String page = intent.getStringExtra("page");
		if (page != null && page.equals("audio_page")) {
			AudioInfo audioInfo = (AudioInfo) intent.getSerializableExtra("audioInfo");
			postsInfo.setPost_id(audioInfo.getPost_id());
			postsInfo.setUid(audioInfo.getUid());
		} else if (page != null && page.equals("hotInfo_page")) {
			PostsSimpleInfo hotInfo = (PostsSimpleInfo) intent.getSerializableExtra("hotInfo");
			postsInfo.setPost_id(hotInfo.getPost_id());			
			postsInfo.setKind_id(hotInfo.getKind_id());
			postsInfo.setKind(hotInfo.getBbs_kind());
		} else if (page != null && page.equals("simpleInfo_page")) {
			PostsSimpleInfo simpleInfo = (PostsSimpleInfo) intent.getSerializableExtra("simpleInfo");
			postsInfo.setPost_id(simpleInfo.getPost_id());
			postsInfo.setKind_id(getIntent().getStringExtra("kind_id"));
		} else if (page != null && page.equals("imagesInfo_page")) {
			MainImgsInfo imagesInfo = (MainImgsInfo) intent.getSerializableExtra("mainImgsInfo");
			postsInfo.setPost_id(imagesInfo.getPost_id());
		} else if (page != null && page.equals("posted_page")) {
			postsInfo.setPost_id(intent.getStringExtra("post_id"));
			postsInfo.setKind_id(intent.getStringExtra("kind_id"));
			postsInfo.setUid(intent.getStringExtra("uid"));
			exp = intent.getIntExtra("exp",0);
			point = intent.getIntExtra("point",0);
		} else if (page != null && page.equals("acts_page")){
			ActsInfo actsInfo = (ActsInfo) intent.getSerializableExtra("acts_info");
			postsInfo.setPost_id(actsInfo.getPost_id());
			postsInfo.setKind_id(actsInfo.getKind_id());
			postsInfo.setUid(actsInfo.getOwner_uid());
		}
		else if(page != null && page.equals("inbox_me"))
		{
			postsInfo.setPost_id( intent.getStringExtra("post_id"));
			
		}else {
			postsInfo.setPost_id( intent.getStringExtra("post_id"));
		}
	}

	String nonNull(String str) {
		if (str == null)
			return "";
		return str;
	}

	/**
	 * Fetches the post's web share link; the platform, install and simple arguments are handed
	 * unchanged to ShareUrlSubscriber.
	 */
	void loadPostState(final String type, final boolean install, final boolean simple) {
		ApiFactory.getPostApi().sharePostWap(getString(R.string.ibg_kind), postsInfo.getPost_id())
		.compose(SchedulerTransformer.applySchedulers())
		.compose( new ShareInfoTransformer(this))
		.subscribe(new ShareUrlSubscriber(this,type,install,simple));  
	}
	
	/**
	 * str is the share link. The dialog is silent unless install is true. The text is
	 * content_simple for hlink posts and the trimmed content otherwise.
	 */
	public void showShareDialog(String type,boolean install,boolean simple,String str) {
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(install?false:true);
		if (type!=null) oks.setPlatform(type);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(""+postsInfo.getSubject());
		oks.setTitleUrl(str);
		String text = "";
		if (postsInfo!=null&& !TextUtils.isEmpty(postsInfo.getContent())){
			if (postsInfo.getPost_view().equalsIgnoreCase("hlink")) 
				text = ""+postsInfo.getContent_simple();
			else
				text=(""+postsInfo.getContent()).trim();				
		}
		// Text shorter than 2 characters gets an app-name "shared from" line appended.
		if (text.length() < 2){
			text += String .format(getString(R.string.oc_posts_details_share_from), getString(R.string.app_name));
		}
		text = StringUtils.filter(text);

		// The text is kept within 138 characters before the link is added. Example: a 38-character
		// link allows 100 characters of text, then a space and the link, 139 characters in all.
		if (text != null && text.length() > (138 - str.length())){
			text = text.substring(0, 138 - str.length()) + " " + str;
		}else if (text != null){
			text = text + " " + str;
		}

		oks.setText("" + text);

		String appLogoId = getString(R.string.app_logo_id);
		if (appLogoId != null){
			oks.setImageUrl(UrlUtils.getCutImageUrlWithFlag(context, R.string.comm_cut_img_url, appLogoId, 100, 100, false));
		}
		
		// The app logo is the default image, and it is replaced by the post's first image in a
		// 500x500 cut when one exists.
		if (imageItems.size() > 0) {
			oks.setImageUrl(UrlUtils.getCutImageUrl(context, R.string.comm_cut_img_url, 
					imageItems.get(0).getImageId(), 500, 500));
		}
		
		// Weibo does not get the separate url field; the link is already at the end of the text.
		if (!SinaWeibo.NAME.equals(type)) {
			oks.setUrl(str);
		}

		oks.setComment(text);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(str);
		oks.setVenueName(getString(R.string.app_name));
		oks.setVenueDescription(getString(R.string.app_desc));
		try {
			// A missing or malformed stored location is ignored, and the share goes out without
			// coordinates.
			oks.setLatitude(Float.parseFloat(SettingsManager.getInstance().getLatitude()));
			oks.setLongitude(Float.parseFloat(SettingsManager.getInstance().getLongitude()));
		} catch (Exception e) {

		}
		oks.setCallback(new ShareCallback(this));	
		
		oks.setShareContentCustomizeCallback(new ShareContentCustomizer(this));
		// For Weibo, the first image is loaded with Glide before the dialog opens;
		// WeiboImageTarget receives oks for that step, and the dialog opens directly when there is
		// no image.
		if (SinaWeibo.NAME.equals(type)) {
			if (imageItems.size() > 0) {
				PostContentRenderer.ImageItem image = imageItems.get(0);
				Glide.with(getApplicationContext())
				.load(UrlUtils.getCutImageUrl(context, R.string.comm_cut_img_url, image.getImageId(), 500, 500)).into(new WeiboImageTarget(this, oks));
			} else {
				oks.show(this);
			}
		} else {
			oks.show(this);
		}
	}
	
	/**
	 * The four label views are created in code rather than found in the header, because bindPost
	 * re-adds them to flowLayout on every bind. The footer loading view doubles as a tap target
	 * for loading more replies.
	 */
	void initTopViews() {
		channelNameView = (TextView) headerView.findViewById(R.id.tv_channel_name);
		channelNameView.setOnClickListener(new ChannelNameClickListener(this));
		flagLayout = (OCPostsFlagLayout) headerView.findViewById(R.id.oc_posts_flag_layout);

		dynamicContainer = (LinearLayout) headerView.findViewById(R.id.dynamic_view);
		subjectView = (TextView) headerView.findViewById(R.id.subject);
		flowLayout = (LinearLayout) headerView.findViewById(R.id.flowlayout);
		userNameView = new TextView(this);
		userLevelView = new TextView(this);
		userStatusView = new TextView(this);
		postPmView = new TextView(this);

		timeView = (TextView) headerView.findViewById(R.id.time);
		browseNumView = (TextView) headerView.findViewById(R.id.browse_num);
		avatarView = (ImageView) headerView.findViewById(R.id.touxiang);

		loadingView = new LoadingStatusLayout(this);
		listView.addFooterView(loadingView);
		loadingView.setOnClickListener(new LoadMoreClickListener( this));
		
		AuthorClickListener authorListener = new AuthorClickListener(this);
		avatarView.setOnClickListener(authorListener);
		userNameView.setOnClickListener(authorListener);
	}

	/**
	 * After the direction flips, the list is reset and loaded again from page 0, so no old rows
	 * mix with the new order.
	 */
	void toggleReplyOrder(){
		descOrder = !descOrder;
		String msg=null;
		if(descOrder){
			msg = getString(R.string.oc_posts_details_desc_replays);
		}else{
			msg = getString(R.string.oc_posts_details_acs_replays);
		}

		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

		resetReplies();
		loadMoreReplies();
	}

	private void loadReplyList(String pid,int page) {
		requestReplyPage(page, new ReplyPageCallback(this, page));
	}

	private void fetchDetail(boolean connected) {
		requestDetail(connected, new DetailCallback(this, connected));
	}
   
	/**
	 * Fills the header from postsInfo. It picks the bottom panel, renders the body, and for date
	 * (256) or goods (512) posts switches to the booking layout. It returns early once the screen
	 * is destroyed and context is null.
	 */
	void bindPost(HashMap<String, String> imageMap) {
		if (context == null) {
			return;
		}
		isOwner = (postsInfo.getUid() == null ? false : postsInfo.getUid().equals(SettingsManager.getInstance().getUid()));
		subjectView.setText(nonNull(postsInfo.getSubject()));
		if (subjectView.getText().toString().equals(""))
			subjectView.setVisibility(View.GONE);
		else
			subjectView.setVisibility(View.VISIBLE);

		// Labels are rebuilt in a fixed order: name, status, pm (only if setupLabel left it
		// visible), up to 5 user-group labels with non-empty names, and the level last.
		flowLayout.removeAllViews();
		LabelUtils.setupLabel(LbbsPostViewActivity.this, userNameView, 12, 101, 0, "");
		LabelUtils.setupLabel(LbbsPostViewActivity.this, userLevelView, 10, 103, postsInfo.getUser_level(), "");
		LabelUtils.setupLabel(LbbsPostViewActivity.this, userStatusView, 10, 102, 0, "");
		LabelUtils.setupLabel(LbbsPostViewActivity.this, postPmView, 10, 104, postsInfo.getPost_pm(), "");
		userNameView.setText(nonNull(postsInfo.getUser_name()));
		userNameView.setTextColor(Color.parseColor("#ff787878"));

		flowLayout.addView(userNameView, LabelUtils.getLayoutParams(this));
		flowLayout.addView(userStatusView, LabelUtils.getLayoutParams(this));
		if (postPmView.getVisibility() == View.VISIBLE)
			flowLayout.addView(postPmView, LabelUtils.getLayoutParams(this));
		if (postsInfo.getUser_group() != null) {
			for (int i = 0; i < (postsInfo.getUser_group().size() > 5 ? 5 : postsInfo.getUser_group().size()); i++) {
				if (postsInfo.getUser_group().get(i).getLabel_name() != null && !postsInfo.getUser_group().get(i).getLabel_name().equals("")) {
					TextView tvUserGroupList = new TextView(LbbsPostViewActivity.this);
					LabelUtils.setupLabel(LbbsPostViewActivity.this, tvUserGroupList, 10, 105, 0, "" + postsInfo.getUser_group().get(i).getLabel_color());
					tvUserGroupList.setText("" + postsInfo.getUser_group().get(i).getLabel_name());
					flowLayout.addView(tvUserGroupList, LabelUtils.getLayoutParams(this));
				}
			}
		}
		flowLayout.addView(userLevelView, LabelUtils.getLayoutParams(this));

		channelNameView.setText(nonNull(postsInfo.getKind()));
		flagLayout.setFlag(PostFlagUtils.parseFlags(postsInfo.getPost_flag()));
		// create_time is in seconds, so it is multiplied by 1000L into milliseconds; for example
		// 1200 becomes 1200000.
		timeView.setText("" + TimeUtils.formatTime(postsInfo.getCreate_time() * 1000L));
		// A read count of "0" hides the view count entirely.
		if (postsInfo.getRead_num().equals("0")) {
			browseNumView.setVisibility(View.GONE);
		}else{
			browseNumView.setVisibility(View.VISIBLE);
			browseNumView.setText(postsInfo.getRead_num() + getString(R.string.xn_browse));
		}
		loadAvatar();
		if (postsInfo.getK_status() == 128)
			titleLayout.setTitleText("认证详情");
		// Paid posts (32/64) show the trade panel to users who have neither bought the post nor
		// may manage it. Status 128 with an auth status shows the review panel, and every other
		// post shows the reward panel.
		if ((postsInfo.getK_status() == 64 || postsInfo.getK_status() == 32) && !(postsInfo.is_purchase() || canManage())) {
			tradeLayout.setVisibility(View.VISIBLE);
			rewardLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.GONE);
		} else if (postsInfo.getK_status() == 128 && postsInfo.getAuth_status() != null && !postsInfo.getAuth_status().equals("")) {
			reviewLayout.setVisibility(View.VISIBLE);
			// A non-zero privacy_flag from the intent means the user arrived right after applying,
			// so the submitted-for-review dialog is shown.
			if (privacyFlag != 0) {
				new TipDialog.Builder(this).setTitle("成功提交申请")
						.setMessage("管理员审核后，您即可正常访问社区。")
						.setPositiveButton("确认", new ReviewTipConfirmListener(LbbsPostViewActivity.this)).build().show(getSupportFragmentManager());
			}
			rewardLayout.setVisibility(View.GONE);
			tradeLayout.setVisibility(View.GONE);
		} else {
			rewardLayout.setVisibility(View.VISIBLE);
			tradeLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.GONE);
		}
		if (rewardLayout.getVisibility() == View.VISIBLE) {
			rewardLayout.setPreClickData(postsInfo);
		}
		if(reviewLayout.getVisibility() == View.VISIBLE) {
			reviewLayout.setPreClickData(postsInfo);
		}
		if (tradeLayout.getVisibility() == View.VISIBLE) 
			tradeLayout.setPreClickData(postsInfo);
		// Unbought paid posts show only the preview: the full content is replaced by
		// content_simple and rendered as plain text.
		if (tradeLayout.getVisibility()==View.VISIBLE&&!postsInfo.is_purchase()) {
			postsInfo.setContent(postsInfo.getContent_simple());
			postsInfo.setPost_view("text");
		}
		String post_view = postsInfo.getPost_view();	
		// hlink posts are rendered as HTML, and exiting is passed through. Other posts get
		// structured rendering, which fills audioLayouts and imageItems as it goes.
		if (post_view != null && post_view.equalsIgnoreCase("hlink")) {
			contentRenderer.renderHtml(this,postsInfo.getContent(), dynamicContainer, postsInfo.getPost_id(), postsInfo.getSubject(), exiting, listView);
		} else {
			headerView.setOnClickListener(null);
			contentRenderer.setFileInfo(postsInfo.getFile_info(), postsInfo.getFile_list(), postsInfo.getPost_id());
			contentRenderer.renderContent(this, postsInfo.getContent(), dynamicContainer,postsInfo.getPost_id(), postsInfo.getKind_id(),audioLayouts,imageMap,imageItems,postsInfo);
		}

		// The points tip appears only once per screen, and only when it was opened from
		// posted_page.
		if (!publishTipShown && getIntent().getStringExtra("page")!=null && getIntent().getStringExtra("page").equals("posted_page")) {
			new PointsTipView(LbbsPostViewActivity.this, getWindow().getDecorView())
			.show(getString(R.string.oc_post_publish_success),exp, point);
			publishTipShown = true;
		}

		// Date (256) and goods (512) posts hide the comment area, sharing and the sort button, and
		// show the booking bar instead; all other posts show the comment area.
		if(postsInfo.getK_status() != 256 && postsInfo.getK_status() != 512){
			commentAreaLayout.setVisibility(View.VISIBLE);
		}else{
			if (postsInfo.getK_status() == 512) {
				titleLayout.setTitleText(getString(R.string.oc_goods_detail));
				startDateView.setBackgroundColor(getResources().getColor(R.color.color_ff7900));
				// A stock of 0 turns the button into a disabled out-of-stock label.
				if (postsInfo.getPost_num() == 0) {
					startDateView.setText(getString(R.string.oc_no_goods));
					startDateView.setEnabled(false);
				} else {
					startDateView.setText(getString(R.string.oc_buy_immediately));
				}
			} else {
				titleLayout.setTitleText(getString(R.string.oc_browse_service));
				startDateView.setBackgroundColor(getResources().getColor(R.color.background_fa6260));
				startDateView.setText(getString(R.string.oc_start_date));
			}
			datePostBar.setVisibility(View.VISIBLE);
			 //约动帖屏蔽一些功能
			shareLayout.setVisibility(View.GONE);
			commentView.setVisibility(View.VISIBLE);
			sequenceView.setVisibility(View.GONE);
			findViewById(R.id.rl_start_date_area).setVisibility(View.VISIBLE);
			collectDateView.setOnClickListener(this);
			findViewById(R.id.iv_ask_date).setOnClickListener(this);
			dateMoneyView.setSmallTextSize(R.style.text_size_big);
			dateMoneyView.setText(postsInfo.getPay_value());
			datePostBar.setPayInfo(postsInfo.getPay_num(),postsInfo.getK_status());
			commentAreaLayout.setVisibility(View.GONE);
			tradeLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            datePostBar.setStar(postsInfo.getOrder_score());
            datePostBar.setRefundTime(RefundTimeUtils.format(postsInfo.getRefund_time()));
            commentView.setVisibility(View.VISIBLE);
			TextView commentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);
			// Replies and sub-replies add up; for example 3 and 4 show "(7)", and a total of 0
			// shows no count.
			int totalComments = postsInfo.getReply_num()+postsInfo.getSubr_num();
			commentCount.setText(R.string.comments);
			if (totalComments>0) {
				commentCount.append("(" + totalComments + ")");
			}
			findViewById(R.id.view_line).setVisibility(View.GONE);
		}
	}

	public void setTitleVisible(boolean visible) {
		if (titleLayout != null)
			titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Posts by the current user cannot be booked or bought by that user. Status 256 starts the
	 * channel payment, and status 512 opens a purchase sheet only while stock is above 0.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_date:
			/** 约动帖 */
			if (!needLogin(new Intent())) {
				if (postsInfo.getUid().equals(SettingsManager.getInstance().getUid())) {
					BaseFragmentActivity.showToast(context, context.getString(R.string.oc_date_refuse_myself));
				} else {
					if (postsInfo.getK_status() == 256) {
						//跳转到支付界面
						new PostPayService(LbbsPostViewActivity.this).getChannelOrder(postsInfo);
					}else if (postsInfo.getK_status() == 512) {
						if (postsInfo.getPost_num() == 0) {
							Toast.makeText(LbbsPostViewActivity.this, "当前商品无库存，无法购买", Toast.LENGTH_SHORT).show();
						} else {
							BuyTipView buyTipView = new BuyTipView(this);
							buyTipView.setCancel(new BottomDialog.Builder(this).setCancelable().setContentView(buyTipView).show(buyTipView));
							buyTipView.setDetailApi(postsInfo);
						}
					}
				}
			}
			break;
		case R.id.iv_sequence:
			toggleReplyOrder();
			break;
		case R.id.tv_comment:
			showCommentBox();
			break;
		case R.id.rl_message:
			// Jumps to the first reply row, just past the header.
			listView.setSelection(listView.getHeaderViewsCount());
			break;
		case R.id.iv_collect:
		case R.id.iv_collect_date:
			// collectStates is filled in applyDetails only when a session exists, so the stored
			// state for this post decides whether this tap removes or adds the favourite.
			if (collectStates.get(postsInfo.getPost_id())) {
				uncollectPost();
			} else {
				collectPost();
			}
			break;
		case R.id.iv_share:
			// Mode 3 builds a share-only popup, unlike the more menu built with mode 1.
			menuPop = new MenuPopupWindow(LbbsPostViewActivity.this, 3);
			buildShareMenu();
			menuPop.showBelow(titleLayout);
			break;
		// Without a session the user goes to login; messaging oneself is refused; otherwise a chat
		// with the author opens.
		case R.id.iv_ask_date: { // 预约帖私信
			    Intent intent;
				String sessionId = SettingsManager.getInstance().getSessionId();
				if (TextUtils.isEmpty(sessionId)) {
					intent = new Intent(this, LoginActivity.class);
				}else if (postsInfo.getUid().equals(SettingsManager.getInstance().getUid())) {
					Toast.makeText(LbbsPostViewActivity.this, getString(R.string.oc_tip_not_contact_myself), Toast.LENGTH_SHORT).show();
					break;
				}else {
					intent = new Intent(this, FriendMsgActivity.class);
					intent.putExtra("uid",postsInfo.getUid());
					intent.putExtra("name",postsInfo.getUser_name());
				}
			    startActivity(intent);
			break;
			}
		}
	}
	
	/**
	 * Sends only after the login check and only while no other comment is in flight; otherwise a
	 * "posting" toast is shown.
	 */
	@Override
	public void onCommentSend(String content, String id,long xlen) {
		if (!needLogin(new Intent())) {
			if (idle)
				sendComment(content, id, xlen );
			else
				BaseFragmentActivity.showToast(context, getResources().getString(R.string.oc_post_ing));
		}
	}

	@Override
	public void onReplyClick(LbbsPostReplyInfo replyInfo) {
		// The same comment-disabled bit (64) that showCommentBox checks blocks replies to replies.
		if ((postsInfo.getFlag() & (int) Math.pow(2 ,6)) > 0) {
			Toast.makeText(	LbbsPostViewActivity.this,getString(R.string.xn_cur_no_allow_comment),Toast.LENGTH_SHORT).show();
		}else {
			commentControl.showForReply(replyInfo);
		}
	}

	// 加载头像
	void loadAvatar(){
		// No avatar is loaded when the avatar id is missing or "0", so the view keeps its default
		// image.
		if(postsInfo.getTx_id()==null||postsInfo.getTx_id().equals("0")) return;
		String avatarURL = UrlUtils.getImageUrl(this, R.string.comm_cut_img_url, postsInfo.getTx_id());
		Glide.with(this).load(avatarURL).into(avatarView);
	}

	/**
	 * Empty hook run right after the header is inflated and before its views are wired.
	 */
	void onHeaderAdded() {}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 with result 99 carries photos chosen for the comment; request 68 with
		// RESULT_OK shows the earned exp and points and stops here.
		if ((requestCode == 2)) {
			if (resultCode == 99) {
				if(data!=null) {
					@SuppressWarnings("unchecked")
					List photos = (List) data.getSerializableExtra("chosen_photos_data");
					commentControl.setImage(photos);
				}
			}
		} else if (requestCode == 68) {
			if (resultCode == RESULT_OK) {
				String what = data.getStringExtra("msg");
				int exp = data.getIntExtra("exp", 0);
				int point = data.getIntExtra("point", 0);
				new PointsTipView(LbbsPostViewActivity.this,findViewById(R.id.root_view)).show(""+ what, exp, point);
				return;
			}
		}
		if (resultCode == 89) {
			if (resultCode == 90) {
				finish();
			}else {				// 成功编辑后返回
				String newSubject = data.getStringExtra("subject");
				data.getStringExtra("content");
				subjectView.setText(newSubject);
				reloadPost();
			}
		}else if(resultCode == 90){
			// Result 90 only refreshes the reply rows.
			adapter.notifyDataSetChanged();
			LogUtils.debug("2014-1-8 16:23   刷新适配器");
		}else if (resultCode == 88) {
			if(adapter!=null)adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Deletion runs only from the positive button through DeleteConfirmListener; cancel just
	 * closes the dialog.
	 */
	void confirmDelete(){
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.oc_posts_details_delete_ensure))
		.setMessage(getString(R.string.oc_delete_warning))
		.setPositiveButton(getString(R.string.oc_delete), new DeleteConfirmListener(this))
		.setNegativeButton(getString(R.string.oc_cancel), null)
		.create()
		.show();
	}

	// 调用就加载帖子
	private void loadPostIfNeeded(){
		// Without a post id there is nothing to show, so a tip is shown and the screen closes.
		if(postsInfo==null || postsInfo.getPost_id()==null){
			showTip(getString(R.string.oc_comm_posts_id_error_hint));
			finish();
			return;
		}

		if(loadingPosts) return;
		loadingPosts = true;
		// A new load cancels any pending first-page scroll; the loading dialog stays up until the
		// PostDetailsCallback handles the result.
		pendingScrollToEnd = false;
		progressDialog.show(getString(R.string.oc_x_list_view_loading));
		requestPostDetails(PAGE_LEN, new PostDetailsCallback(this));
	}

	/**
	 * A page shorter than PAGE_LEN is the last one, so replyPage becomes -2 and paging stops. For
	 * example, if PAGE_LEN were 20, a page of 7 ends paging and a page of 20 moves on to the next
	 * page.
	 */
	void appendReplies(List<LbbsPostReplyInfo> curReplies){
		if(replies==null) replies = new ArrayList<LbbsPostReplyInfo>();
		replies.addAll(curReplies);
		if(adapter!=null) adapter.notifyDataSetChanged();

		if(curReplies.size()<PAGE_LEN) replyPage = -2;
		else replyPage += 1;
	}
	
	/**
	 * Heavy parsing is handed to an io worker; the rest updates views and must run on the main
	 * thread. The pinned state comes from bit 0 of the flag.
	 */
	void applyDetails(PostsDetailsApi details) {
		Schedulers.io().createWorker().schedule(new PostDetailsParseAction(this,details));
		notTopped = (details.getFlag() & (int) Math.pow(2,0)) > 0 ? false : true;
		topFlag = details.getTop_flag();
		recommended = details.isTj_post();
		pm = details.getPm();
		int totalc = postsInfo.getReply_num()+postsInfo.getSubr_num();
		messageCountView.setText(""+totalc);
		// The favourite state is stored and drawn only with a non-empty session, so logged-out
		// users keep the default icon.
		if (SettingsManager.getInstance().getSessionId() != null && SettingsManager.getInstance().getSessionId().length() > 0) {
			collectStates.put(postsInfo.getPost_id(), postsInfo.isCollect());
			if (postsInfo.isCollect()) {
				collectView.setBackgroundResource(R.drawable.ic_collected);
				collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collected, 0, 0);
				collectDateView.setText(getString(R.string.is_collect));
				collectDateView.setTextColor(getResources().getColor(R.color.color_ff7900));
			} else {
				collectView.setBackgroundResource(R.drawable.ic_collect);
				collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
				collectDateView.setText(getString(R.string.is_un_collect));
				collectDateView.setTextColor(getResources().getColor(R.color.text_content_787878));
			}
		}

		headerView.setVisibility(View.VISIBLE);
		// Old players are stopped before the list is cleared so no previous clip keeps playing; a
		// new player is added only when the post has both a clip id and a positive length.
		for (AudioPlayLayout old : audioLayouts) old.stop();
		audioLayouts.clear();
		if (details.getXlen() > 0 && details.getXid() != 0) { 
			AudioPlayLayout playLayout = new AudioPlayLayout(this);
			playLayout.setAudio(""+ details.getXid(), details.getXlen());
			audioLayouts.add(playLayout);
		} 
		nonNull(details.getImg_wh());
	}
	
	/**
	 * On the first page the adapter is created and attached. Later pages refresh it between saving
	 * and restoring the list state, so the scroll position survives. An error sets replyPage to
	 * -2, which stops further paging.
	 */
	void onRepliesLoaded(boolean connected,int count, boolean error){
		loadingView.showComplete();
		try{
			if(connected){
				if(count<PAGE_LEN){
					if(loadingView!=null){
						loadingView.showComplete();
					}
				}

				if(adapter==null) {
					adapter = new LbbsPostReplyAdapter(this,replies,handler);
					adapter.setOnReplyClickListener(LbbsPostViewActivity.this);
					listView.setAdapter(adapter);
				}else{
					Parcelable state = listView.onSaveInstanceState();
					adapter.notifyDataSetChanged();
					listView.onRestoreInstanceState(state);
				}

				// Only a first page that fits within PAGE_LEN scrolls to the first reply, and only
				// when a load asked for it.
				if(pendingScrollToEnd&&replyPage<=1&&(replies==null||replies.size()<=PAGE_LEN)){
					listView.setSelection(listView.getHeaderViewsCount());
				}
			}else{
				if(error){
					replyPage = -2;
					if(loadingView!=null){
						loadingView.showComplete();
					}
				}else{
					if(loadingView!=null){
						loadingView.showComplete();
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Level 1 replies to the post and level 2 replies to the reply selected in the input box. If
	 * no reply is selected, idle is restored at once because no request was sent. The keyboard is
	 * hidden in every case once the login check passes.
	 */
	void sendComment(final String content, final String id, final long xlen ) {

		if (!needLogin(new Intent())) {
			replyParams.clear();

			String encoded = ContentEncoder.encode(content);
			String userId = SettingsManager.getInstance().getUid();
			idle = false;
			sendDialog.show(getString(R.string.oc_post_ing));
			pendingContent = encoded;
			if(commentControl.getReplyLevel()==1){
				requestSendReply(encoded, id, xlen, new ReplySendCallback(LbbsPostViewActivity.this, id, xlen));
			}else if(commentControl.getReplyLevel()==2){
				LbbsPostReplyInfo selected = commentControl.getLbbsPostReplyInfo();
				if(selected!=null){
					requestSendSubReply(selected.replyId, encoded, new SubReplySendCallback(LbbsPostViewActivity.this, selected, userId));
				}else{
					idle = true;
				}
			}

			InputMethodManager inMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		}
	}

	/**
	 * On success the input is cleared and the new reply is added locally. In descending order it
	 * goes first; otherwise it goes last. Example: with 1 header and 5 replies after the add, the
	 * position is 1 + 5 - 1 = 5, the new last row. An empty list is reloaded from the server
	 * instead.
	 */
	void onReplyPosted(ReplyPostResult e, String id, long xlen) {
		try{
			if(e.isRet()) {
				commentControl.clearInput();
				lastReplyContent = pendingContent;
				LbbsPostReplyInfo added = LbbsPostReplyInfo.fromResult(e, postsInfo, lastReplyContent, id, xlen );
				new PointsTipView(LbbsPostViewActivity.this,
				findViewById(R.id.root_view)).show(getString(R.string.oc_me_comm_success), e.getExp(), e.getPoint());
				
				int position = listView.getHeaderViewsCount();
				if(replies==null||replies.size()==0){
					resetReplies();
					loadMoreReplies();
				}else{
					if(descOrder){
						replies.add(0, added);
					} else {
						replies.add(added);
						position = position + replies.size() - 1;
					}
					adapter.notifyDataSetChanged();
				}
				// The adapter is set again so the list rebuilds with the new row; in descending
				// order the scroll to the top waits one second.
				listView.setAdapter(adapter);
				
				if(descOrder){
					handler.postDelayed(new ScrollToTopRunnable(this), 1000);
				} else {
					listView.setSelection(position);
				}

				lastReplyContent = "";
				lastReplyState = "0";
				lastReplyTime = 0;
			}
		}catch(Exception e1){
			e1.printStackTrace();
			BaseFragmentActivity.showToast(context, getResources().getString(R.string.oc_json_error));
		}
	}

	/**
	 * Dropping both the list and the adapter makes the next onRepliesLoaded create a new adapter
	 * rather than refresh a stale one.
	 */
	void resetReplies() {
		replies = null;
		adapter = null;
		replyPage = 0;
		loadedCount = 0;
	}

	boolean loadingMore = false;
	void loadMoreReplies(){
		// Refuses to request while a page is already loading or after the last page.
		if (replyPage == -2 || loadingMore){
			return;
		}

		loadingMore = true;
		loadedCount = replies==null?0 : replies.size();
		loadingView.showLoading();
		
	    requestReplyList(descOrder, replyPage, PAGE_LEN, new ReplyListCallback(LbbsPostViewActivity.this));
	}

	boolean refreshing = false;
	void requestNextPage() {
		// Needs a login, and only one request may run at a time.
		if (needLogin(new Intent()) || refreshing){
			return;
		}
		
		refreshing = true;
		requestNextPageData( new NextPageCallback(this));
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisiableItem, int visibleCount, int totalCount) {
		// Once the last row is visible, more replies load only if at least a full page has
		// arrived; a shorter list means everything is already shown.
		if ((firstVisiableItem + visibleCount) == totalCount && totalCount != 0){
			if (replies == null || replies.size() < PAGE_LEN) {
				return;
			}
			loadMoreReplies();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Starting a finger drag closes the comment box and its keyboard.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && commentControl!=null &&commentControl.getVisibility() == View.VISIBLE) {
			commentControl.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboard(listView);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		
		// The web views in the shared static list are resumed together with this screen.
		for (WebView webView : SuperLinkRL.webViews) {
			webView.onResume();
			webView.resumeTimers();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stopping audio on pause keeps clips from playing behind other screens.
		for(AudioPlayLayout audioLayout:audioLayouts){
			audioLayout.stop();
		}
		
		for (WebView webView : SuperLinkRL.webViews) {
			webView.onPause();
			webView.pauseTimers();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each web view is detached from its parent and emptied before the shared list is cleared.
		for (WebView view : SuperLinkRL.webViews) {
            ViewGroup parent =  ((ViewGroup)view.getParent());
            if (parent!=null) 
            	parent.removeView(view);
			view.removeAllViews();
		}
		
		// Clearing the static instance, handler callbacks and context stops late callbacks from
		// reaching a dead screen; a failure here is logged and teardown continues.
		try {
			dynamicContainer.removeAllViews();
			dynamicContainer = null;
			SuperLinkRL.webViews.clear();
			handler.removeCallbacksAndMessages(null);
			handler = null;
			instance = null;
			context = null;
		} catch (Exception e) {
			LogUtils.error(e.getMessage(),e);
		}

		if (contentRenderer != null) {
			contentRenderer.release();
		}
		// Unregistering and cancelling the requests last ends all remaining deliveries to this
		// instance.
		EventBus.getDefault().unregister(this);
		cancelRequests();
		
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginStatusEvent event) {
		// A login change reloads the post, since favourite and permission data depend on the user.
		reloadPost();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ArrivalEvent event) {
		// An arrival event is handled exactly like a login change.
		onEventMainThread(new LoginStatusEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DatePayEvent event) {
		// Only date posts (256) react. The order bean is built from the event and the post; if the
		// order id does not parse, the uid is already set and the order id is left unset.
		if (postsInfo != null && postsInfo.getK_status() == 256) {
			Intent intent = new Intent(this, PayDateSuccessActivity.class);
			intent.putExtra("order_sn", event.getOrderSn());
			OrderListApi.OrderBean bean = new OrderListApi.OrderBean();
			bean.setOrder_sn(event.getOrderSn());
			try {
				bean.setUid(postsInfo.getUid());
				bean.setOrder_id(Integer.parseInt(event.getOrderId()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			bean.setUser_name(postsInfo.getUser_name());
			bean.setPhone(SettingsManager.getInstance().getPhone());
			intent.putExtra("orderBean", bean);
			startActivity(intent);
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(JSEvent event) {
		// Events from activity id 3 hide the share row in the header.
		if (event.fromActivityId == 3) {
			if (shareLayout != null) {
				findViewById(R.id.posts_details_share_rl).setVisibility(View.GONE);
			}
		}
	}
	
	// 用户权重管理，删除，设置热帖等
	public boolean canManage() {
		// True for the post's author, or for anyone whose pm is not -1; bindPost uses it to let
		// managers see paid content.
		return postsInfo.getUid().equals(SettingsManager.getInstance().getUid()) || postsInfo.getPm() != -1;
	}
	
	public TradeLayout getTradeLayout() {
		return tradeLayout;
	}
	
	 //提交用户标记
	public void submitPostFlag(){
		if (postsInfo!=null&&postsInfo.getUid()!= null) {
			ApiFactory.getPostApi().setPostFlag(SettingsManager.getInstance().getUid(), postsInfo.getPost_id(), postsInfo.getFlag())
					.compose( SchedulerTransformer.applySchedulers())	
					.subscribe(new PostFlagSubscriber(this));
		}
	
	}
	
	
	/**
	 * Opens the profile of a reply's author, using the id, name and avatar id stored on that
	 * reply.
	 */
	public class PersonalClickListener implements View.OnClickListener
	{
		LbbsPostReplyInfo info = null;
		public PersonalClickListener(LbbsPostReplyInfo pInfo){
			info = pInfo;
		}
		
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(LbbsPostViewActivity.this, PersonalActivity.class);
			intent.putExtra("user_id", info.userId);
			intent.putExtra("name", info.userName);
			intent.putExtra("tx_id", info.txId);
			
			startActivity(intent);
		}
		
	}
	
	
}
