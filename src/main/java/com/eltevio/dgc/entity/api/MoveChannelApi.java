/*
 * A ResultApi carrying a list of KindInfo, each a kind id with its name; the list is null if never
 * assigned.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

public class MoveChannelApi extends ResultApi {
    private List<KindInfo> kinds;

    public List<KindInfo> getKinds() { return kinds; }

    public static class KindInfo {
        private String kind_id;
        private String name;

        public String getKind_id() { return kind_id; }
        public String getName() { return name; }
    }
}
