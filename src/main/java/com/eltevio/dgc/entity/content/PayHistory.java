package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;
import java.util.List;

public class PayHistory extends ResultApi {
    private List<PayRecord> list;

    public List<PayRecord> getList() { return list; }

    public static class PayRecord {
        private String user_name;
        private String pay_value;
        private long create_time;

        public String getUser_name() { return user_name; }
        public String getPay_value() { return pay_value; }
        public long getCreate_time() { return create_time; }
    }
}
