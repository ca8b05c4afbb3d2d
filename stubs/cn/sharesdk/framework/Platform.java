package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the share SDK's platform: a name, and the parameters of one share. */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        public final Map<String, Object> values = new LinkedHashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getText() {
            return (String) values.get("text");
        }
    }
}
