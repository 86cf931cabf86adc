/*
 * Holds a list of activity participants, each with an id, contact, name and logo, as public
 * fields.
 */
package com.lanratix.weitac.server.bean;

import java.util.List;

public class ServerParticipationBean {

    public List<Result> data;

    public static class Result {
        public String sec_act_enroid; //参加人id
        public String sec_act_enro_mobile; //参加人联系方式
        public String sec_act_enro_name; //参加人名称
        public String sec_act_auth; //活动 logo
    }

}
