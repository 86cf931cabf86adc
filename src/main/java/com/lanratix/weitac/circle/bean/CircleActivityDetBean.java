/*
 * One enrolled participant of a circle activity: user id, name, avatar URL, description and mobile
 * number, each a plain string with no null default. It extends BaseBean with a list of itself as
 * the type argument, so the same class describes both the response envelope and each row inside
 * it.
 */
package com.lanratix.weitac.circle.bean;

import com.lanratix.weitac.server.bean.BaseBean;

import java.util.List;

public class CircleActivityDetBean extends BaseBean<List<CircleActivityDetBean>> {
    //    data	array	返回的数据
//    act_enroll_head_pic	string	参加者头像
//    act_enroll_name	string	参加者名字
//    act_enro_descri	string	简介
//    act_enro_mobile	string	手机号
    private String act_enro_uid;
    private String act_enroll_name;
    private String act_enroll_head_pic;
    private String act_enro_descri;
    private String act_enro_mobile;

    /**
     * ActivityDetAdapter passes this id to MyPersonalActivity.openPage when the participant's
     * avatar is tapped.
     */
    public String getAct_enro_uid() {
        return act_enro_uid;
    }

    public void setAct_enro_uid(String act_enro_uid) {
        this.act_enro_uid = act_enro_uid;
    }

    public String getAct_enroll_name() {
        return act_enroll_name;
    }

    public void setAct_enroll_name(String act_enroll_name) {
        this.act_enroll_name = act_enroll_name;
    }

    public String getAct_enroll_head_pic() {
        return act_enroll_head_pic;
    }

    public void setAct_enroll_head_pic(String act_enroll_head_pic) {
        this.act_enroll_head_pic = act_enroll_head_pic;
    }

    public String getAct_enro_descri() {
        return act_enro_descri;
    }

    public void setAct_enro_descri(String act_enro_descri) {
        this.act_enro_descri = act_enro_descri;
    }

    public String getAct_enro_mobile() {
        return act_enro_mobile;
    }

    public void setAct_enro_mobile(String act_enro_mobile) {
        this.act_enro_mobile = act_enro_mobile;
    }
}
