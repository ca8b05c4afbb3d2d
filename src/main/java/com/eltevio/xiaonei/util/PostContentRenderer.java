package com.eltevio.xiaonei.util;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.dgc.UrlUtils;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.widget.SuperLinkRL;
import com.eltevio.dgc.widget.custom.AudioPlayLayout;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selnotia.fight.R;

/** Renders a post's body into a container: text, [img:ID] images, audio rows and the attached file. */
public class PostContentRenderer {
    private static final Pattern IMG_TAG = Pattern.compile("\\[img:(\\d{1,15})\\]");
    private String fileInfo;

    public PostContentRenderer(Activity activity) {
    }

    public static class ImageItem {
        private final String imageId;

        public ImageItem(String imageId) {
            this.imageId = imageId;
        }

        public String getImageId() {
            return imageId;
        }
    }

    /** "101:640x480,102:320x240" -> id to "WxH"; malformed pieces are skipped. */
    public static HashMap<String, String> parseImageSizes(String imgWh) {
        HashMap<String, String> sizes = new HashMap<>();
        if (imgWh != null) {
            for (String piece : imgWh.split(",")) {
                String[] kv = piece.trim().split(":");
                if (kv.length == 2 && kv[0].matches("\\d+") && kv[1].matches("\\d{1,5}x\\d{1,5}")) {
                    sizes.put(kv[0], kv[1]);
                }
            }
        }
        return sizes;
    }

    /** The attached file's info, shown under the next rendered content. */
    public void setFileInfo(String fileInfo, String fileList, String postId) {
        this.fileInfo = fileInfo;
    }

    public void renderContent(Activity act, String content, LinearLayout container, String postId, String kindId,
            List<AudioPlayLayout> audioLayouts, HashMap<String, String> imageMap, List<ImageItem> imageItems,
            PostsDetailsApi post) {
        container.removeAllViews();
        for (AudioPlayLayout audio : audioLayouts) {
            if (audio.getParent() != null) {
                ((ViewGroup) audio.getParent()).removeView(audio);
            }
            container.addView(audio);
        }
        addContent(act, content, container, imageMap, imageItems, true);
        if (!TextUtils.isEmpty(fileInfo)) {
            TextView file = new TextView(act);
            file.setText("📎 " + fileInfo);
            container.addView(file);
        }
    }

    /** Text with [img:ID] tags -> text views and images. */
    public static void addContent(Activity act, String content, LinearLayout container, HashMap<String, String> imageMap,
            List<ImageItem> imageItems, boolean selectable) {
        if (content == null) {
            return;
        }
        Matcher m = IMG_TAG.matcher(content);
        int start = 0;
        while (m.find()) {
            addText(act, container, content.substring(start, m.start()), selectable);
            String id = m.group(1);
            String wh = imageMap == null ? null : imageMap.get(id);
            String[] size = wh != null ? wh.split("x") : new String[] {"500", "500"};
            ImageView image = new ImageView(act);
            image.setAdjustViewBounds(true);
            container.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(act).load(UrlUtils.getCutImageUrl(act, R.string.comm_cut_img_url, id,
                    Integer.parseInt(size[0]), Integer.parseInt(size[1]))).into(image);
            imageItems.add(new ImageItem(id));
            start = m.end();
        }
        addText(act, container, content.substring(start), selectable);
    }

    private static void addText(Activity act, LinearLayout container, String piece, boolean selectable) {
        if (piece.trim().isEmpty()) {
            return;
        }
        TextView text = new TextView(act);
        text.setText(Html.fromHtml(piece.replace("\n", "<br>")));
        text.setTextIsSelectable(selectable);
        container.addView(text);
    }

    public void renderHtml(Activity act, String content, LinearLayout container, String postId, String subject,
            boolean exiting, ListView list) {
        if (exiting) {
            return;
        }
        container.removeAllViews();
        container.addView(new SuperLinkRL(act, content, postId), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void release() {
        fileInfo = null;
    }
}
