package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 便民电话分类 (phone_type): code "0" on success.
 */
public class BeanTelType extends BaseBean<List<BeanTelType.DataBean>> {

    public static class DataBean {

        /**
         * name (分类名称), thumb (分类图标)
         */
        private String name;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
