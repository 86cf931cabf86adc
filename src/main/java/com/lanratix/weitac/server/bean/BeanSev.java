package com.lanratix.weitac.server.bean;

import java.util.List;

/**
 * 服务页 (fuwu): a big picture and the menus, each menu with its entries. code "0" on success.
 */
public class BeanSev extends BaseBean<BeanSev.DataBean> {

    public static class DataBean {

        /**
         * big_thumb (顶部大图), li (菜单)
         */
        private String big_thumb;
        private List<LiBean> li;

        public String getBig_thumb() {
            return big_thumb;
        }

        public List<LiBean> getLi() {
            return li;
        }

        public static class LiBean {

            /**
             * menuid (菜单id), name (菜单名称), list (菜单下的条目)
             */
            private String menuid;
            private String name;
            private List<ListBean> list;

            public String getMenuid() {
                return menuid;
            }

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                /**
                 * list_id (条目id), title (标题), thumb (图标), url (跳转链接)
                 */
                private String list_id;
                private String title;
                private String thumb;
                private String url;

                public String getList_id() {
                    return list_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
