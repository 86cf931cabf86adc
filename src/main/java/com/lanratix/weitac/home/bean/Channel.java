package com.lanratix.weitac.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One cell of the channel dialog. itemType (from MultiItemEntity) 1 and 2 are the two block
 * headers, 3 a selected channel and 4 an unselected one. Title is the column name, TitleCode the
 * column id.
 */
public class Channel extends MultiItemEntity implements Serializable {

    public String Title;
    public String TitleCode;
    public String isAdd;

    public Channel(String title, String titleCode, String isAdd) {
        this.Title = title;
        this.TitleCode = titleCode;
        this.isAdd = isAdd;
    }

    public Channel(int itemType, String title, String titleCode, String isAdd) {
        this(title, titleCode, isAdd);
        this.itemType = itemType;
    }
}
