/*
 * Holds OrderBean, a serializable order record with a serial, a uid, a numeric id, a user name and
 * a phone number. Each field can be set, but this class offers no getters.
 */
package com.eltevio.dgc.entity;

public class OrderListApi {
    public static class OrderBean implements java.io.Serializable {
        private String order_sn;
        private String uid;
        private int order_id;
        private String user_name;
        private String phone;

        public void setOrder_sn(String order_sn) { this.order_sn = order_sn; }
        public void setUid(String uid) { this.uid = uid; }
        public void setOrder_id(int order_id) { this.order_id = order_id; }
        public void setUser_name(String user_name) { this.user_name = user_name; }
        public void setPhone(String phone) { this.phone = phone; }
    }
}
