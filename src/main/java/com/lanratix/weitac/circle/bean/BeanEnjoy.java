/*
 * Entry for a mixed feed, tagged with one of the four TYPE_ENJOY constants and carrying whichever
 * payload that type needs: a circle list, a category, a community, a single post, or an EnjoyData
 * block with a post list. Nothing here ties the type to a payload, so readers switch on getType
 * and fetch the matching field. Payloads that were never set stay null.
 */
package com.lanratix.weitac.circle.bean;

import java.util.List;

public class BeanEnjoy {

    /**类型***/
    public static final int TYPE_ENJOY_TAG = 1;

    public static final int TYPE_ENJOY_LIST = 2;

    public static final int TYPE_ENJOY_CIRCLE_HEADPIC = 3;

    public static final int TYPE_ENJOY_CIRCLE_LIST = 4;

    /**
     * Defaults to 0, which matches none of the TYPE_ENJOY constants until setType is called.
     */
    private int type;

    private EnjoyData data;
    private BeanCircleList mBeanCircleList;
    private BeanCircleCategory mBeanCircleCategory;
    private BeanCommunity mBeanCommunity;
    private BeanEnjoyList mEnjoyList;

    public EnjoyData getData() {
        return data;
    }

    public void setData(EnjoyData data) {
        this.data = data;
    }

    public BeanCircleList getBeanCircleList() {
        return mBeanCircleList;
    }

    public void setBeanCircleList(BeanCircleList beanCircleList) {
        mBeanCircleList = beanCircleList;
    }

    public BeanCircleCategory getBeanCircleCategory() {
        return mBeanCircleCategory;
    }

    public void setBeanCircleCategory(BeanCircleCategory beanCircleCategory) {
        mBeanCircleCategory = beanCircleCategory;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BeanCommunity getBeanCommunity() {
        return mBeanCommunity;
    }

    public void setBeanCommunity(BeanCommunity beanCommunity) {
        mBeanCommunity = beanCommunity;
    }

    public BeanEnjoyList getEnjoyList() {
        return mEnjoyList;
    }

    public void setEnjoyList(BeanEnjoyList enjoyList) {
        mEnjoyList = enjoyList;
    }

    /**
     * Wraps a list of posts; getPost_list returns it directly and gives null until it is set.
     */
    public static class EnjoyData {
        private List<BeanEnjoyList> post_list;

        public List<BeanEnjoyList> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<BeanEnjoyList> post_list) {
            this.post_list = post_list;
        }
    }
}
