package com.eltevio.dgc.pay.service;

import android.app.Activity;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.event.DatePayEvent;

import java.util.concurrent.atomic.AtomicInteger;

import billing.Billing;
import org.greenrobot.eventbus.EventBus;
import selnotia.fight.R;

/** Orders a post and pays for it through the billing stand-in; a paid order posts a DatePayEvent. */
public class PostPayService {
    private static final AtomicInteger ORDER_IDS = new AtomicInteger();
    private final Activity activity;

    public PostPayService(Activity activity) {
        this.activity = activity;
    }

    public void getChannelOrder(PostsDetailsApi post) {
        final String orderSn = "SN" + post.getPost_id() + "-" + System.currentTimeMillis();
        final String orderId = String.valueOf(ORDER_IDS.incrementAndGet());
        Billing.pay(activity, orderSn, post.getPay_value(), paid -> {
            if (paid) {
                EventBus.getDefault().post(new DatePayEvent(orderSn, orderId));
            } else {
                Toast.makeText(activity, R.string.unpaid, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
