/*
 * Holds one block of a manuscript being composed, tagged with one of three type codes, with slots
 * for a head, up to three images and a video.
 */
package com.lanratix.weitac.publish.bean;

import com.lanratix.weitac.circle.bean.BeanImg;

public class BeanManuscript {

    public static final int TYPE_IMG = 0;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_VIDEO = 2;

    public int type;
    public BeanManuHead head;
    public BeanImg[] imgs;
    public BeanImg video;

    public BeanManuscript(int type) {
        this.type = type;
        imgs = new BeanImg[3];
    }

    public BeanImg[] getImgs() {
        return imgs;
    }

    /**
     * The first access to a slot creates an empty BeanImg, so this never returns null. index must
     * be 0 to 2, or the array access throws.
     */
    public BeanImg getImg(int index) {
        if(imgs[index]==null){
            imgs[index]=new BeanImg();
        }
        return imgs[index];
    }
}
