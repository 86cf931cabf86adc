package com.lanratix.weitac.user.bean;

import java.io.Serializable;

/**
 * 我的收藏列表中的一项 (旧收藏页只持有列表，不读取字段)
 */
public class BeanCollectionList implements Serializable {
}
