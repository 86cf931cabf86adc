/*
 * Wraps one row of a mixed list and stores in type which integer constant describes it: a BeanLoop
 * list gives TYPE_PAGER, a bare search string gives TYPE_SEARCH_REACORD, and a BeanHomeNew gets a
 * type worked out from its string type code and thumbnail. Other constructors take the type
 * straight from the caller. Only the fields that the chosen constructor fills are set, and the
 * rest stay null.
 */
package com.lanratix.weitac.home.bean;

import android.text.TextUtils;

import com.lanratix.weitac.notice.bean.BeanNoticeItem;

import java.util.List;

public class WarpHomeList {
    public static final int TYPE_PAGER = 1;
    public static final int TYPE_NOTICE = 2;
    public static final int TYPE_TX_ONLY = 3;
    public static final int TYPE_PIC_ONE = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_SEARCH_REACORD = 6;
    public static final int TYPE_SEARCH_CLEAR = 7;
    public static final int TYPE_TOPIC = 8;
    public static final int TYPE_ARRAYIMG = 9;
    public static final int TYPE_REFRESH = 17;
    public static final int TYPE_ZHUANTI = 18;

    public List<BeanLoop> loop;
    public BeanHomeNew dyna;
    public List<BeanNoticeItem> notice;
    public int type;
    public String searchKey;

    public WarpHomeList(BeanHomeNew dyna) {
        this.dyna = dyna;
        // When the type code is null or empty, the switch is skipped and type keeps the int
        // default 0, which matches none of the constants.
        if (!TextUtils.isEmpty(dyna.getType())) {
            switch (dyna.getType()) {
                // Code "1" is handled the same as any code not listed: TYPE_PIC_ONE when a
                // thumbnail is present, TYPE_TX_ONLY otherwise. For example, code "1" with an
                // empty thumb gives 3.
                case "1":
                    if (TextUtils.isEmpty(dyna.getThumb())) {
                        type = TYPE_TX_ONLY;
                    } else {
                        type = TYPE_PIC_ONE;
                    }
                    break;
                case "3":
                    type = TYPE_TX_ONLY;
                    break;
                case "2":
                case "4":
                    type = TYPE_VIDEO;
                    break;
                case "8":
                    type = TYPE_TOPIC;
                    break;
                case "7":
                    type = TYPE_ARRAYIMG;
                    break;
                case "1001":
                    type = TYPE_ZHUANTI;
                    break;
                case "1101":
                    type = TYPE_REFRESH;
                    break;
                default:
                    if (TextUtils.isEmpty(dyna.getThumb())) {
                        type = TYPE_TX_ONLY;
                    } else {
                        type = TYPE_PIC_ONE;
                    }
                    break;
            }
        }
    }

    public WarpHomeList(List<BeanLoop> loop) {
        this.loop = loop;
        this.type = TYPE_PAGER;
    }

    public WarpHomeList(String searchKey) {
        this.searchKey = searchKey;
        this.type = TYPE_SEARCH_REACORD;
    }

    /**
     * Stores the given type without checking it against the constants above.
     */
    public WarpHomeList(String searchKey, int type) {
        this.searchKey = searchKey;
        this.type = type;
    }

    public WarpHomeList(int type) {
        this.type = type;
    }
}
