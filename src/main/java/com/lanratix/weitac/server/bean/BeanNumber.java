package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 便民电话号码 (phone_num): the numbers of one category.
 */
public class BeanNumber extends BaseBean<List<BeanNumber.DataBean>> {

    public static class DataBean {

        /**
         * name (名称), address (地址), phone (电话), thumb (图片)
         */
        private String name;
        private String address;
        private String phone;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
