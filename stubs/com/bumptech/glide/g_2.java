package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;

/** Stand-in for a shrunk library name: Glide's {@code with} ({@code a}/{@code b}), {@code load} and {@code into}. */
public final class g_2 {
    private final RequestManager manager;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    public static g_2 a(Context context) {
        return b(context);
    }

    /**
     * Glide.with for the application context, made here: Glide.with's other overloads name the
     * support library, which is not on the class path.
     */
    public static g_2 b(Context context) {
        return new g_2(new RequestManager(context.getApplicationContext(), LifecycleListener::onStart,
                Collections::emptySet));
    }

    public d_2 a(String url) {
        return new d_2(manager.load(url));
    }

    /** A load request: {@code a(view)} or {@code a(target)} is {@code into}. */
    public static final class d_2 {
        private final DrawableTypeRequest<String> request;

        d_2(DrawableTypeRequest<String> request) {
            this.request = request;
        }

        public void a(ImageView view) {
            request.into(view);
        }

        public <Y extends Target<GlideDrawable>> Y a(Y target) {
            return request.into(target);
        }
    }
}
