/*
 * Callbacks through which GraphicPresenter hands loaded data, comment success and missing-content
 * results to the screen.
 */
package com.lanratix.weitac.graphic.presenter;

import com.lanratix.weitac.graphic.bean.ImgTvBean;

public interface IGraphicView {

    //组图初次加载界面所需数据源
    void viewSetData(ImgTvBean bean);

    //发评论成功调用
    void setCommCallback();

    void setnonExistent(Object obj);
}
