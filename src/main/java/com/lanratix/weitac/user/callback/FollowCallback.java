/*
 * Receives start, result and end notifications for a BeanFollow.DataBean load.
 */
package com.lanratix.weitac.user.callback;

import com.lanratix.weitac.circle.bean.BeanFollow;

public interface FollowCallback {
    void onFollowStart();

    void onFollowLoaded(BeanFollow.DataBean data);

    void onFollowEnd();
}
