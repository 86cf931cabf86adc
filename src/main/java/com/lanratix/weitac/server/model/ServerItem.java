/*
 * Holds one row of the service list. A type code picks whether the head, a single large picture,
 * or the body, a named section with a grid of entries, is used. ServerSectionAdapter reads the
 * type as its view type. It binds the head's picture for type 0, and the body's name, title and
 * entries for type 1. Each entry carries the title, thumbnail, link and desc that
 * ServerGridAdapter shows and acts on when the entry is tapped.
 */
package com.lanratix.weitac.server.model;

import java.util.List;

public class ServerItem {
    /**
     * Starts at -1, which matches neither view type 0 nor 1 in ServerSectionAdapter, so a row
     * whose type is never set gets a null holder there.
     */
    private int type = -1;
    private ServerHead head;
    private ServerBody body;

    public ServerHead getHead() {
        return head;
    }

    public void setHead(ServerHead head) {
        this.head = head;
    }

    public ServerBody getBody() {
        return body;
    }

    public void setBody(ServerBody body) {
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Head rows use only this picture URL, which is loaded into the row's image view.
     */
    public static class ServerHead {
        private String bigPic;

        public String getBigPic() {
            return bigPic;
        }

        public void setBigPic(String bigPic) {
            this.bigPic = bigPic;
        }

        @Override
        public String toString() {
            // The output uses the BeanSevHead label and the big_pic key.
            return "BeanSevHead{" +
                    "big_pic='" + bigPic + '\'' +
                    '}';
        }
    }

    public static class ServerBody {
        /**
         * Shown as the section heading of a body row.
         */
        private String name;
        /**
         * ServerSectionAdapter passes this title to ServerGridAdapter as its typeId, which is sent
         * as service_typeid when an entry is reported.
         */
        private String title;
        /**
         * Each entry becomes one grid cell, and a null list makes ServerGridAdapter.addItems
         * throw.
         */
        private List<ServerBodyEntry> entries;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ServerBodyEntry> getEntries() {
            return entries;
        }

        public void setEntries(List<ServerBodyEntry> entries) {
            this.entries = entries;
        }

        @Override
        public String toString() {
            return "BeanSevBody{" +
                    "name='" + name + '\'' +
                    ", list=" + entries +
                    '}';
        }

        public static class ServerBodyEntry {
            private String title;
            private String thumb;
            private String url;
            /**
             * Sent as service_id in the third-party report, and to the buried-point call, when an
             * entry opens a web page.
             */
            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                // The output leaves out desc.
                return "ListBean{" +
                        "title='" + title + '\'' +
                        ", thumb='" + thumb + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            }
        }
    }
}
