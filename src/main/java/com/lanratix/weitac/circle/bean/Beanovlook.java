/*
 * Maps the bird's-eye list reply. Inside data, post_list holds posts, each with an id, text,
 * pictures, a web page address, like and collect counts, and two flags. Unlike BeanBirdEye, ids
 * and counts here are ints, and pictures are ThumbBean items with only a url, so objects of the
 * two classes cannot be swapped. Each level is null when its key is absent.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

/**
 * 俯瞰临淄列表 (posts_fk): {"data":{"post_list":[{tid, content, thumb [{url}], url (web page),
 * zan_num, collection_num, iszan, iscollect}]}}.
 */
public class Beanovlook {

    /**
     * Null when the reply has no data key. Check it before reading post_list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PostListBean> post_list;

        public List<PostListBean> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<PostListBean> post_list) {
            this.post_list = post_list;
        }

        public static class PostListBean {
            /**
             * An int here, while BeanBirdEye keeps tid as a string.
             */
            private int tid;
            private String content;
            private List<ThumbBean> thumb;
            /**
             * Address of the post's web page, distinct from the picture urls in thumb.
             */
            private String url;
            /**
             * Both counts are ints, so a like or collect updates by adding or subtracting one
             * without parsing.
             */
            private int zan_num;
            private int collection_num;
            /**
             * The getters are isIszan() and isIscollect(), not the iszan() form of BeanBirdEye.
             */
            private boolean iszan;
            private boolean iscollect;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ThumbBean> getThumb() {
                return thumb;
            }

            public void setThumb(List<ThumbBean> thumb) {
                this.thumb = thumb;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getZan_num() {
                return zan_num;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }

            public int getCollection_num() {
                return collection_num;
            }

            public void setCollection_num(int collection_num) {
                this.collection_num = collection_num;
            }

            public boolean isIszan() {
                return iszan;
            }

            public void setIszan(boolean iszan) {
                this.iszan = iszan;
            }

            public boolean isIscollect() {
                return iscollect;
            }

            public void setIscollect(boolean iscollect) {
                this.iscollect = iscollect;
            }

            /**
             * Holds only a url, with no cover field, unlike BeanImg.
             */
            public static class ThumbBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
