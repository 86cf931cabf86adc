/*
 * Handles clicks in the circle feed. It finds the tapped entry from the presenter's current tab
 * and the index passed as the click payload, then dispatches by view id: like or unlike requests,
 * sharing, the detail page or the picture viewer. Like and unlike results come back through
 * LikeCallback and UnlikeCallback, which look up the same entry again by tab and index. A second
 * handler matches tapped comment text to a comment and opens the reply screen. It works through
 * the presenter's package-level fields circleModel, tabView, host and listAdapter.
 */
package com.lanratix.weitac.circle.presenter;

import android.util.Log;
import android.view.View;

import com.lanratix.weitac.R;
import com.lanratix.weitac.circle.bean.BeanComments;
import com.lanratix.weitac.circle.bean.BeanDyna;
import com.lanratix.weitac.circle.bean.BeanImg;
import com.lanratix.weitac.circle.bean.WarpCircleList;
import com.lanratix.weitac.circle.view.EnjoyDetActivity;
import com.lanratix.weitac.circle.view.PicDetailActivity;
import com.lanratix.weitac.config.UrlConfig;
import com.lanratix.weitac.utils.CommonUtils;
import com.lanratix.weitac.utils.DeviceUtils2;
import com.lanratix.weitac.weitac.App;

import java.util.List;

import com.brinetec.share.ShareHelper;

class CircleItemClickListener extends CirclePresenter.PositionBinding {

    final CirclePresenter presenter;

    CircleItemClickListener(CirclePresenter presenter) {
        // PositionBinding is an inner class of CirclePresenter, so its constructor needs an
        // explicit enclosing instance.
        presenter.super();
        this.presenter = presenter;
    }

    /**
     * item_circle's row, like, comment and share report through onClick(v, position) while its
     * pictures report through onItemClick: both are handled below.
     */
    @Override
    public void onClick(View v, Object obj) {
        onItemClick(v, obj);
    }

    @Override
    public void onItemClick(View v, Object obj) {
        // The tab comes from the pager's current position, and the payload must be an Integer
        // index into that tab's entries.
        int position = presenter.tabView.getPosition();
        int index = (int) obj;
        WarpCircleList warpItem = presenter.getStatus(position).getDynas().get(index);
        // Type 0 entries carry their data in big. All other types carry it in small.
        boolean isBig = warpItem.type == 0;
        // A click that isFastDoubleClick rejects is dropped entirely, whatever view it came from.
        if(!DeviceUtils2.isFastDoubleClick()){  //防抖
        switch (v.getId()) {
            case R.id.good: {   //点赞
                {
                    // Goes on only when redirectToLoginIfNeeded returns false.
                    if (!CommonUtils.redirectToLoginIfNeeded(v.getContext())) {
                        // The view stays disabled until the callback re-enables it, on success or
                        // failure, so repeated taps cannot send duplicate requests.
                        v.setEnabled(false);
                        if (warpItem.type == 0 ? !warpItem.big.iszan() : !warpItem.small.iszan()) {   //判断是否点过赞
                            // The first argument is big's tid or small's id, depending on type.
                            // The second and third arguments read small whatever the type, so
                            // small must be set here.
                            presenter.circleModel.likeDynamic(String.valueOf(isBig?warpItem.big.getTid():warpItem.small.getId()), "" + warpItem.small.getId(), "" + warpItem.small.getUid(),"1", new LikeCallback(this,v,isBig,position,index));
                        } else {
                            presenter.circleModel.cancelLike(String.valueOf(isBig?warpItem.big.getTid():warpItem.small.getId()), new UnlikeCallback(this,v,isBig,position,index));
                        }
                    }
                    break;
                }
            }
            case R.id.comment:
            case R.id.view_all_comments: {  //评论
                presenter.openDetail(warpItem);
                break;
            }
            case R.id.btn_share: {  //分享
                // Despite its name, small is true when type is 0, so the content and thumbnails
                // come from big.
                boolean small = warpItem.type == 0;    //是否是大型动态
                List<BeanImg> imgList = small ? warpItem.big.getThumb() : warpItem.small.getThumb();    //分享图片
                // The image URL is the first thumbnail's URL, or an empty string when there are
                // none. The link carries small's id, the current user id and share=1.
                ShareHelper.share(v.getContext(), warpItem.small.getName(), small ? warpItem.big.getContent() : warpItem.small.getContent(), imgList.size() > 0 ? imgList.get(0).getUrl() : "", UrlConfig.lexiangDetailUrl + "?tid=" + warpItem.small.getId() + "&userid=" + App.getUid() + "&share=1", null,new ShareCallback(this,warpItem));//分享
                break;
            }
            case R.id.item_circle:
                presenter.openDetail(warpItem);
                break;
            case R.id.item_bird_eye:
                presenter.openDetail(warpItem);
                break;
            // pic_0 to pic_8 all follow the same rule. A visible picture opens the viewer at its
            // own index over small's thumbnails, and a hidden one falls back to the detail page.
            case R.id.pic_0:
            {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 0);
                    Log.d("CirclePresenter", "itemClick:thumb " + warpItem.small.getThumb().get(0).getThumb());
                    Log.d("CirclePresenter", "itemClick:url " + warpItem.small.getThumb().get(0).getUrl());
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_1: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 1);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_2: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 2);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_3: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 3);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_4: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 4);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_5: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 5);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_6: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 6);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_7: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 7);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            case R.id.pic_8: {
                if (v.getVisibility() == View.VISIBLE) {
                    PicDetailActivity.start(v.getContext(), warpItem.small.getThumb(), 8);
                } else {
                    presenter.openDetail(warpItem);
                }
                break;
            }
            default:
                break;
        }
    }
    }

    @Override
    public void onItemClick(View v, String p, int i, int position, Object item) {  //评论点击事件
        super.onItemClick(v, p, i, position, item);
        BeanDyna dyna = (BeanDyna) item;
        Log.e("newactivity","ccc:"+p);
        List<BeanComments> comList = dyna.getPinglun();
        BeanComments comments = null;
        for (int j = 0; j < comList.size(); j++) {
            if (p.contains(comList.get(j).getComment())) {
                comments = comList.get(j);
            }
        }
        // Opening the reply needs both a matched comment and a logged-in user. Otherwise redirectToLoginIfNeeded
        // is called only for its own effect.
        if (comments != null&&App.isLogin()) {
            EnjoyDetActivity activity = new EnjoyDetActivity();
            // The tid must be a numeric string, or parseInt throws NumberFormatException.
            activity.startForReply(presenter.host.getContext(), Integer.parseInt(dyna.getTid()), comments.getUid(), comments.getCom_id(),comments.getUid(),comments.getName());
        }
        else if(CommonUtils.redirectToLoginIfNeeded(presenter.host.getContext())){

        }
    }
}
