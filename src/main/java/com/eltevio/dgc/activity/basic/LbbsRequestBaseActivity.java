/*
 * Base of the single-post screens. Each request method builds a post-API call from postsInfo and
 * the stored uid, then hands it to send. send moves the call onto the right schedulers, ends it on
 * DESTROY and records its subscription. postsInfo must be assigned before any request that reads
 * it.
 */
package com.eltevio.dgc.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.content.CommonResult;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;
import com.eltevio.net.lifecycle.ActivityEvent;
import com.waychel.tools.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen of one post: holds the post, sends its requests through ApiFactory and hands each
 * result to the callback given. onCreate runs initData, bindViews and setupContent in turn.
 */
public abstract class LbbsRequestBaseActivity extends BaseFragmentActivity {
    /**
     * Page size of the reply requests and the unit of the detail lengths: requestPostRefresh(3)
     * asks for len 30.
     */
    public static final int PAGE_LEN = 10;

    /**
     * Null until assigned; most request methods call its getters and would fail before that.
     */
    public PostsDetailsApi postsInfo;
    /** Post id -> collected; a post that is not in it is not collected. */
    public final Map<String, Boolean> collectStates = new HashMap<String, Boolean>() {
        @Override
        public Boolean get(Object postId) {
            // A missing key and a stored null or false all give false, so callers never unbox a
            // null.
            return Boolean.TRUE.equals(super.get(postId));
        }
    };

    private final PublishSubject<ActivityEvent> lifecycle = PublishSubject.create();
    /**
     * Holds each sent request's subscription so that cancelRequests can unsubscribe them all at
     * once.
     */
    private final CompositeSubscription requests = new CompositeSubscription();

    /** A request's callback: errors are logged unless the callback handles them. */
    public abstract static class Callback<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.error(e.getMessage(), e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass hooks run once per creation, in this fixed order, after the platform
        // onCreate.
        super.onCreate(savedInstanceState);
        initData();
        bindViews();
        setupContent();
    }

    protected abstract void initData();

    protected abstract void bindViews();

    protected abstract void setupContent();

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so every bound request completes and delivers
        // no further onNext to a screen that is being torn down.
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /** Without a session id, starts LoginActivity through the given intent and returns true. */
    public boolean needLogin(Intent intent) {
        // Any non-empty session id counts as logged in; null or empty leads to login.
        if (!TextUtils.isEmpty(SettingsManager.getInstance().getSessionId())) {
            return false;
        }
        // setClass replaces any component already in the intent, while its extras still reach
        // LoginActivity.
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        return true;
    }

    public void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        // takeUntil completes the stream at the first matching event. PublishSubject does not
        // replay, so only events after subscription count.
        return observable -> observable.takeUntil(lifecycle.filter(e -> e == event));
    }

    public void cancelRequests() {
        // clear unsubscribes and removes every recorded request; the container stays usable for
        // later sends.
        requests.clear();
    }

    private <T> void send(Observable<T> request, Subscriber<T> callback) {
        requests.add(request.compose(SchedulerTransformer.<T>applySchedulers())
                .compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(callback));
    }

    private String uid() {
        return SettingsManager.getInstance().getUid();
    }

    public void requestPostDetails(int len, Subscriber<PostsDetailsApi> callback) {
        // Reads len items from offset 0 and sends the post's post_view back; the literal arguments
        // are the same on every call.
        send(ApiFactory.getPostApi().getPostInfo(postsInfo.getPost_id(), uid(), true, 0, len, true,
                "1", "1", "1", postsInfo.getPost_view()), callback);
    }

    public void requestPostRefresh(int page, Subscriber<PostsDetailsApi> callback) {
        // Reloads from the start rather than one page: page 2 asks for len 20, and page 0 for len
        // 0.
        requestPostDetails(page * PAGE_LEN, callback);
    }

    public void requestPostTop(int page, Subscriber<PostsDetailsApi> callback) {
        requestPostDetails(page * PAGE_LEN, callback);
    }

    public void requestDetail(boolean connected, Subscriber<PostsDetailsApi> callback) {
        // Always the first 10 items from offset 0.
        requestPostDetails(PAGE_LEN, callback);
    }

    /** Page 1 is the first page of replies, oldest first. */
    public void requestComments(int page, Subscriber<CommonResult<List<ReplyList>>> callback) {
        // Converts to a zero-based page: page 1 becomes offset 0, and page 3 becomes offset 20.
        requestReplyList(false, page - 1, PAGE_LEN, callback);
    }

    /** Page 0 is the first; a page starts at page * len, so pages never overlap. */
    public void requestReplyList(boolean desc, int page, int len, Subscriber<CommonResult<List<ReplyList>>> callback) {
        String postId = postsInfo.getPost_id();
        // true selects getPostLastReplys and false selects getPostReplys. Both take offset page *
        // len and count len, so page 2 with len 10 reads from offset 20.
        send(desc ? ApiFactory.getPostApi().getPostLastReplys(postId, page * len, len)
                : ApiFactory.getPostApi().getPostReplys(postId, page * len, len), callback);
    }

    public void requestReplyPage(int page, Subscriber<CommonResult<List<ReplyList>>> callback) {
        requestReplyList(false, page, PAGE_LEN, callback);
    }

    public void requestNextPageData(Subscriber<CommonResult<List<ReplyList>>> callback) {
        // Always offset 0 of getPostLastReplys; no page counter is kept.
        requestReplyList(true, 0, PAGE_LEN, callback);
    }

    /** A reply to the post; id and xlen name an audio attachment ("" and 0 for none). */
    public void requestSendReply(String content, String id, long xlen, Subscriber<ReplyPostResult> callback) {
        SettingsManager settings = SettingsManager.getInstance();
        // The type is "audio" only when an id is given; a null or empty id sends an empty type.
        // Location and address are read from settings at call time.
        send(ApiFactory.getPostApi().newReply(postsInfo.getPost_id(), content, uid(), id,
                TextUtils.isEmpty(id) ? "" : "audio", xlen, settings.getLongitude(), settings.getLatitude(),
                settings.getAddress()), callback);
    }

    public void requestSendSubReply(String replyId, String content, Subscriber<ReplyCommentResult> callback) {
        SettingsManager settings = SettingsManager.getInstance();
        // Addressed to replyId, so postsInfo is not read.
        send(ApiFactory.getPostApi().postSubReply(replyId, content, uid(), settings.getLongitude(),
                settings.getLatitude(), settings.getAddress()), callback);
    }

    public void requestCollect(Subscriber<ResultApi> callback) {
        // With no session id, this starts LoginActivity and never subscribes the callback, so the
        // callback receives neither onNext nor onError.
        if (!needLogin(new Intent())) {
            // Sends the acting uid and the post owner's uid; the delete act below sends no owner.
            send(ApiFactory.getPostApi().addBbsAct(postsInfo.getPost_id(), uid(), postsInfo.getUid(), 1, "",
                    Constants.ACT_KIND_COLLECT), callback);
        }
    }

    public void requestUncollect(Subscriber<ResultApi> callback) {
        if (!needLogin(new Intent())) {
            send(ApiFactory.getPostApi().deleteBbsAct(postsInfo.getPost_id(), uid(), 1, Constants.ACT_KIND_COLLECT),
                    callback);
        }
    }

    /** Sets the post as a slide, with its preview image, or cancels it. */
    public void requestSetSlide(boolean set, Subscriber<ResultApi> callback) {
        requestTop(set, Constants.TOP_TYPE_SLIDE, callback);
    }

    /** Sets (setTopPostRecommend) or cancels (cancelTopPost) a top of the given type. */
    public void requestTop(boolean set, int type, Subscriber<ResultApi> callback) {
        String postId = postsInfo.getPost_id();
        // Setting a top sends the post's subject and img_id with fixed empty strings; cancelling
        // sends only the post, the user and the type.
        send(set ? ApiFactory.getPostApi().setTopPostRecommend(postId, uid(), type, 1, 0, postsInfo.getSubject(),
                "", "", "", "", postsInfo.getImg_id()) : ApiFactory.getPostApi().cancelTopPost(postId, uid(), type),
                callback);
    }
}
