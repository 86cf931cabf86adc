/*
 * View contract for news playback: play state and progress, the current item and index, loading
 * and error display, list position, visible count and refresh, messages, detail, and closing the
 * player dialog.
 */
package com.lanratix.weitac.home.view;

import com.lanratix.weitac.home.bean.BeanHomeNew;

public interface PlayerView {

    void setState(int status);

    void setPlayProgress(int currentPosition, float percent);

    void showItem(BeanHomeNew item);

    void setLoading(boolean isLoading);

    void showError(int error);

    void hideLoading();

    void setCurrentIndex(int currentIndex);

    int getPosition();

    void setVisibleCount(int count);

    void setRefreshing(boolean b);

    void refresh();

    void showMessage(String msg);

    void showDetail(BeanHomeNew currentItem);

    /*关闭新闻播放框*/
    void dismissDialog();
}
