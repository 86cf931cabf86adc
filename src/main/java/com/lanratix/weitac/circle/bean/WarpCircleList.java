/*
 * Wraps one item for a mixed list: the BeanBirdEye constructor sets TYPE_BIG and fills big, the
 * BeanDyna constructor sets TYPE_SMALL and fills small, and isBig reports which.
 */
package com.lanratix.weitac.circle.bean;

/**
 * 发现页面包装类
 */
public class WarpCircleList {
    public static final int TYPE_BIG = 0;
    public static final int TYPE_SMALL = 1;
    public int type = TYPE_SMALL;
    public BeanBirdEye big; //大图
    public BeanDyna small;  //小图

    public WarpCircleList(BeanBirdEye bigJL) {
        this.type = TYPE_BIG;
        this.big = bigJL;
    }

    public WarpCircleList(BeanDyna small) {
        this.type = TYPE_SMALL;
        this.small = small;
    }
    public boolean isBig() {
        return type == TYPE_BIG;
    }
}
