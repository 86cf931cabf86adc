/*
 * Holds the app's server endpoints as static strings, all settled once when the class is
 * initialized. Field initializers and the two static blocks run in source order. First the base
 * hosts are read from system properties or defaults. Then the first block picks staticHost, appId,
 * logUrl and kafkaUrl by matching apiHost against the test and dev hosts, and the second block
 * lets properties override those picks. Only after that are the endpoint fields built by appending
 * fixed paths to staticHost or apiHost, so reordering these sections would bake stale hosts into
 * the endpoints.
 */
package com.lanratix.weitac.config;

public class UrlConfig {


    //地方号相关接口
    public static String appId = "3561";//本地服务id

  /**
   * Every branch of the first static block assigns staticHost, appId, kafkaUrl and logUrl. This
   * initializer, the appId above and the kafkaUrl below are therefore always replaced, so
   * per-server values belong in that block.
   */
  public static String staticHost = "http://static.bs.portal.example";
  // The system properties weitac.apiHost, weitac.staticHost, weitac.appcsHost, weitac.kafkaUrl,
  // weitac.logUrl and weitac.payHost point the app at another server; without them the hosts below stay.
  public static String apiHost = System.getProperty("weitac.apiHost", "http://api.bs.portal.example");
  /**
   * appcsHost and payHost are read from their properties once, and nothing in this class reassigns
   * them, so each holds either the property value or its default.
   */
  public static String appcsHost = System.getProperty("weitac.appcsHost", "http://appcs.portal.example:8088");
  public static String payHost = System.getProperty("weitac.payHost", "http://pay.example:8088");
    public static String kafkaUrl = "http://phpkafka.bs.portal.example/msg/index.php";//最新获取api的地址信息

  //网站分享时第一张图是否显示的标记，含版本号
  public static String firstItemFlag="is_first_item3.2.3.1";

    static {

      // This block can read apiHost because its declaration comes earlier and static initializers
      // run in source order. Matching is an exact String.equals, so only the two listed hosts
      // select test or dev. Anything else, including the default host or a variant with a trailing
      // slash or another scheme, ends in the production branch.
      if(UrlConfig.apiHost.equals("http://api.cs.portal.example")){//测试服
        UrlConfig.staticHost = "http://static.cs.portal.example";
        UrlConfig.appId = "2429";
        // logUrl is assigned here although it is declared at the end of the class. That is allowed
        // for a plain assignment, and the value survives because that declaration has no
        // initializer to run afterwards.
        logUrl="http://log.bst.portalnet.example/applog.php";
        kafkaUrl="http://phpkafka.bs.portal.example/msg/index.php";
      }
      else if(UrlConfig.apiHost.equals("http://api.kf.portal.example")){//开发服
        // Dev uses the same logUrl, kafkaUrl and appId 2429 as test and differs only in
        // staticHost.
        UrlConfig.staticHost = "http://static.kf.portal.example";
        logUrl="http://log.bst.portalnet.example/applog.php";
        UrlConfig.appId = "2429";
        kafkaUrl="http://phpkafka.bs.portal.example/msg/index.php";
      }
      else {//正式服
        // Production restores appId 3561 and switches logUrl and kafkaUrl to hosts used by neither
        // test nor dev. With no weitac.apiHost property set, this is the branch taken.
        UrlConfig.staticHost = "http://static.bs.portal.example";
        logUrl="http://log.bs.logsvc.example/applog.php";
        kafkaUrl="http://webapp.portal.example/msg/index.php";
        UrlConfig.appId = "3561";
      }
    }

    static {
      // This block runs after server selection, so a property wins over the branch's choice. When
      // a property is missing, the chosen value is passed as the default and comes back unchanged.
      // Example: setting only weitac.logUrl keeps the branch's staticHost and kafkaUrl.
      staticHost = System.getProperty("weitac.staticHost", staticHost);
      kafkaUrl = System.getProperty("weitac.kafkaUrl", kafkaUrl);
      // The default here is never null, since every branch above assigned logUrl.
      logUrl = System.getProperty("weitac.logUrl", UrlConfig.logUrl);
    }

    /**
     * From here on each URL is concatenated once, after both static blocks, so it embeds the final
     * staticHost or apiHost, and changing either host at runtime does not rebuild these strings.
     * Example: with no properties set, announcementUrl is the production static host followed by
     * the announcement page path.
     */
    public static final String announcementUrl = staticHost + "/html/app/announcement.html";//公告页面
    public static final String communityActivityDetailUrl= staticHost + "/html/portal-products/normal/app/community-activity-detail.html";
  public static final String lexiangDetailUrl= staticHost + "/html/portal-products/normal/app/lexiang-detail.html";
  public static final String communityDetailNormalUrl= staticHost + "/html/portal-products/normal/app/community-detail-normal.html";
  public static final String communityDetailVideoUrl= staticHost + "/html/portal-products/normal/app/community-detail-video.html";
  public static final String lexiangContentListUrl= staticHost + "/html/portal-products/normal/app/lexiang-content-list.html";

  public static final String newsDetailUrl= staticHost + "/html/portal-products/normal/app/news-detail.html";

  public static final String userAgreementUrl = staticHost + "/html/portal-products/normal/app/useragreement.html";//用户协议
    public static final String serviceNoticeUrl = staticHost + "/html/portal-products/normal/app/servicegonggao.html";//服务公告
    /**
     * These two are API endpoints built on apiHost, while the HTML pages above are served from
     * staticHost; swapping the host would point the request at the wrong server.
     */
    public static final String specialDetailUrl = apiHost + "/APP/app2/APPcontent/special_detail";//专题详情
    public static final String phoneCategoryUrl = apiHost + "/APP/app2/APPcontent/phone_category";//服务
    public static final String videoDetailUrl = staticHost + "/html/app/videoDetail.html";//视频详情
    public static final String noticeDetailUrl = apiHost+"/html/portal-products/normal/app/notice-detail.html" ;//通知公告
    /**
     * Fields without final, such as this one, can be reassigned elsewhere, but a new value changes
     * only that field. Nothing re-derives it from apiHost, and other fields with the same path
     * keep their original string.
     */
    public static String columnUrl = apiHost + "/APP/app2/APPcontent/lanmu";
    public static String bannerUrl = apiHost + "/APP/app2/APPcontent/lunbo";
    public static String homeNoticeUrl = apiHost + "/APP/app2/APPcontent/shouye_notice";//首页通告
    public static String newsUrl = apiHost + "/APP/app2/APPcontent/news";
    public static final String imageSetDetailUrl = apiHost + "/APP/app2/APPcontent/imageset_detail";//图集接口
    public static final String newsDetailApiUrl = apiHost + "/APP/app2/APPcontent/news_details";//新闻详情

    //视频首页推荐
    public static final String videoRecommendUrl = apiHost + "/APP/app2/APPcontent/video_recommend";

  //判断出黑名单
  public static final String blacklistUserUrl = apiHost+"/APP/app2/ReleaseJson/blacklistuser";
  //拉出黑名单
    public static final String queryBlacklistUserUrl = apiHost+"/APP/app2/ReleaseJson/queryblacklistuser";
    //信息反馈
    public static final String unInterestedUrl = apiHost+"/APP/app2/APPcontent/unInterested";
    public static String postListUrl = apiHost + "/APP/app2/AppPost/post_list";
    public static String circleColumnUrl = apiHost + "/APP/app2/AppPost/circle_column";


//地方号
    public static String listNoticeUrl = apiHost + "/APP/app2/AppPostNoctice/getListNotice";
    /**
     * The AppPostActivity and AppPostFile endpoints in this group all hang off apiHost, like
     * listNoticeUrl above, so they move with it.
     */
    public static String listActivityUrl = apiHost + "/APP/app2/AppPostActivity/getListActivity";
    public static String activityDetailUrl = apiHost + "/APP/app2/AppPostActivity/getdetailtActivity";
    public static String enrollUserUrl = apiHost+"/APP/app2/AppPostActivity/getenrollUser";
    public static String insertActivityEnrollUrl = apiHost+"/APP/app2/AppPostActivity/insertActiEnroll";
    public static String insertActivityUrl = apiHost+"/APP/app2/AppPostActivity/insertActivity";
    public static String queryWsqActivityUrl = apiHost+"/APP/app2/AppPostActivity/queryWsqActivity";
    public static String uploadFileUrl = apiHost+"/APP/app2/AppPostFile/uploadFile";
    public static String downloadFileUrl = apiHost+"/APP/app2/AppPostFile/downloadFile";
    public static String listFileUrl = apiHost+"/APP/app2/AppPostFile/getListFile";

    public static String imagesRecommendUrl = apiHost + "/APP/app2/APPcontent/images_recommend";

    public static String articleRecommendUrl = apiHost+"/APP/app2/APPcontent/article_recommend";


    //--------------------------本地服务-------------------------
    public static String serviceCarouselUrl = apiHost+"/APP/app2/APPLocalService/service_carouselfigure";
    public static String serviceHotClassUrl = apiHost+"/APP/app2/APPLocalService/service_hotclass";
    /**
     * activityListUrl and activityListSecondUrl resolve to the same activitylist path. They are
     * separate fields, so reassigning one leaves the other unchanged.
     */
    public static String activityListUrl = apiHost+"/APP/app2/APPactivityService/activitylist";
    public static String serviceStarUrl = apiHost+"/APP/app2/APPLocalService/service_star";
    public static String serviceClassifiedListUrl = apiHost+"/APP/app2/APPLocalService/service_classifiedlist";
    public static String serviceListUrl = apiHost+"/APP/app2/APPLocalService/service_list";
    public static String serviceListDetailUrl = apiHost+"/APP/app2/APPLocalService/service_listdetail";
    public static String serviceZanUrl = apiHost+"/APP/app2/APPLocalService/service_zan";
    public static String serviceGetCommentUrl = apiHost+"/APP/app2/APPLocalService/service_get_comment";
    public static String dynamicListUrl = apiHost +"/APP/app2/APPdynamicService/dynamiclist";
    public static String activityListSecondUrl = apiHost +"/APP/app2/APPactivityService/activitylist";
    public static String queryServActivityUrl = apiHost +"/APP/app2/APPactivityService/queryServActivi";
    public static String activityDetailApiUrl = apiHost +"/APP/app2/APPactivityService/activitydetail";
    public static String serviceCommentUrl = apiHost+"/APP/app2/APPLocalService/service_comment";
    public static String serviceReportUrl = apiHost+"/APP/app2/APPLocalService/service_report";
    public static String serviceSearchUrl = apiHost+"/APP/app2/APPLocalService/service_serarch";
    public static String serviceContentUrl = apiHost+"/APP/app2/APPLocalService/service_content";
    public static String serviceLabelUrl = apiHost+"/APP/app2/APPLocalService/service_label";
    public static String serviceRecordCalledUrl = apiHost+"/APP/app2/APPLocalService/service_record_called";

    //publish
    public static String searchUserUrl = apiHost + "/APP/app2/AppPost/searchUser";//提到某人
    public static String followUrl = apiHost + "/APP/app2/AppPost/follow";//是否关注
    public static String insertFollowUrl = apiHost + "/APP/app2/AppPost/insert_follow";//关注
    public static String deleteFollowUrl = apiHost + "/APP/app2/AppPost/del_follow";
    public static final String postClubInfoUrl = apiHost + "/APP/app2/AppPost/post_club_info";
    /**
     * Same path as circleColumnUrl but final, so it keeps its startup value even if
     * circleColumnUrl is reassigned.
     */
    public static final String circleColumnAltUrl = apiHost + "/APP/app2/AppPost/circle_column";
    public static String uploadUrl = apiHost + "/APP/app2/APPcontent/upload";
    public static String postPublishUrl = apiHost + "/APP/app2/AppPost/post_publish";

    public static final String phonePageUrl = apiHost + "/APP/app2/APPcontent/phone_page";
    public static String upVideoUrl = apiHost + "/APP/app2/APPcontent/upvideo";
    public static String noticeDataUrl = apiHost + "/APP/app2/APPcontent/notice_data";//通知公告
    public static String searchUrl = apiHost + "/APP/app2/APPcontent/search";
    public static String searchKeywordsUrl = apiHost + "/APP/app2/APPcontent/get_search_keywords";
    public static String deleteSearchHistoryUrl = apiHost + "/APP/app2/APPcontent/del_search_history";
    public static String searchContentUrl = apiHost + "/APP/app2/AppPost/search_content";
    public static final String getCommentUrl = apiHost + "/APP/app2/ReleaseJson/get_pinglun";//获取评论
    public static String postFklzUrl = apiHost + "/APP/app2/AppPost/fklz";
    public static final String startPageUrl = apiHost + "/APP/app2/ReleaseJson/start_page";
    public static final String openUrl = apiHost + "/APP/app2/ReleaseJson/open";
    //-----------------------找动态----------------------------------------------
    public static final String foundTypeUrl = apiHost + "/APP/app2/APPcontent/found_type";
    public static final String foundActivityUrl = apiHost + "/APP/app2/APPcontent/found_activity";
    public static final String serviceUrl = apiHost + "/APP/app2/APPcontent/fuwu";
    public static final String activityEnrollUrl = apiHost + "/APP/app2/APPactivityService/activityenroll";

    //发送找联系方式信息
    public static final String phoneTypeUrl = apiHost + "/APP/app2/ReleaseJson/phone_type";
    public static final String phoneNumUrl = apiHost + "/APP/app2/ReleaseJson/phone_num";
    public static final String serviceGetUrl = apiHost+"/APP/app2/APPcontent/service_get";
    //发帖
    public static final String postsFkUrl = apiHost + "/APP/app2/AppPost/posts_fk";

//-----------------------个人中心----------------------------------------------

    public static final String loginUrl = apiHost + "/APP/app2/ReleaseJson/login";//个人中心 登录
    /**
     * Same upload path as uploadUrl; unlike uploadUrl, this field is final.
     */
    public static final String uploadAltUrl = apiHost + "/APP/app2/APPcontent/upload";
    public static final String editDetailsUrl = apiHost + "/APP/app2/ReleaseJson/edit_details";//编辑详情
    public static final String retakePasswordUrl = apiHost + "/APP/app2/ReleaseJson/retake_password";//重新设置 密码
    public static final String insertUrl = apiHost + "/APP/app2/ReleaseJson/insert";//注册
    public static final String verCodeUrl = apiHost + "/APP/app2/ReleaseJson/vercode";//获取验证码
    /**
     * notificationSendUrl and notificationDotUrl are non-final among final neighbours, so in this
     * group only they can be reassigned.
     */
    public static String notificationSendUrl = apiHost + "/APP/app2/notification/send";
    public static final String updateDetailsUrl = apiHost + "/APP/app2/ReleaseJson/update_details";//个人中心 修改详情
    public static final String feedbackUrl = apiHost + "/APP/app2/ReleaseJson/feedback";//反馈意见
    public static String notificationDotUrl = apiHost + "/APP/app2/notification/hongdian";//新消息小红点提示
    public static final String myPostUrl = apiHost + "/APP/app2/ReleaseJson/my_post";//我的帖子
    public static final String deletePostUrl = apiHost + "/APP/app2/ReleaseJson/del_post";
    public static final String newCluesUrl = apiHost + "/APP/app2/ReleaseJson/new_clues";//新信息推动
    public static final String deleteMsgUrl = apiHost + "/APP/app2/ReleaseJson/delete_msg";
    public static final String showCollectUrl = apiHost + "/APP/app2/ReleaseJson/show_collect";
    public static final String showCollectNewUrl = apiHost + "/APP/app2/ReleaseJson/showcollectNew";//收藏列表
    public static final String deleteCollectUrl = apiHost + "/APP/app2/ReleaseJson/del_collect";//删除收藏
    public static String addCollectUrl = apiHost + "/APP/app2/ReleaseJson/add_collect";//添加收藏
    public static String collectStatusUrl = apiHost + "/APP/app2/ReleaseJson/collect_status";//是否收藏
    /**
     * Resolves to the same news_details endpoint as newsDetailApiUrl, held in a separate final
     * field.
     */
    public static final String newsDetailsCopyUrl = apiHost + "/APP/app2/APPcontent/news_details";
    public static final String zanUrl = apiHost + "/APP/app2/ReleaseJson/zan";//喜欢
    public static final String deleteZanUrl = apiHost + "/APP/app2/ReleaseJson/delzan";
    public static final String commentsPublishUrl = apiHost + "/APP/app2/AppPost/comments_publish";//发表评论
    public static final String postDetailUrl = apiHost + "/APP/app2/AppPost/post_detail";
    public static final String commentsGetUrl = apiHost + "/APP/app2/AppPost/comments_get";
    public static final String shareMsgUrl = apiHost + "/APP/app2/ReleaseJson/share_msg";//分享信息
    public static final String versionsGetUrl = apiHost + "/APP/app2/ReleaseJson/versions_get";//版本升级
    public static final String notificationDataUrl = apiHost + "/APP/app2/notification/get_data";//最新数据获取
    public static final String updateReadStatusUrl = apiHost + "/APP/app2/notification/update_read_status";//用户阅读状态更新
    public static final String notificationMsgUrl = apiHost + "/APP/app2/notification/msg";
    public static final String commentUrl = apiHost + "/APP/app2/ReleaseJson/pinglun";
    public static final String shareVideoUrl = apiHost + "/APP/app2/APPcontent/share_video";//视频分享
    //综合圈类型
    public static String postTypeUrl = apiHost + "/APP/app2/AppPost/post_type";
    /**
     * This string already carries a token parameter and ends at an empty cat_id parameter, so the
     * category value has to be appended before the request is made.
     */
    public static final String foundShopUrl = apiHost + "/APP/app2/APPcontent/found_shop?token=YOUR_TOKEN&cat_id=";
    public static final String foundListUrl = apiHost + "/APP/app2/APPcontent/found0";
    public static final String noticeDetailApiUrl = apiHost + "/APP/app2/APPcontent/notice_detail";
    /**
     * Same share_video path as shareVideoUrl, held in a separate final field.
     */
    public static final String shareVideoAltUrl = apiHost + "/APP/app2/APPcontent/share_video";

    //实名认证
    public static final String authQueryUrl = apiHost + "/APP/app2/AppUserAuth/auth_query";
    public static final String authenticationUrl = apiHost + "/APP/app2/AppUserAuth/authentication";

    public static final String communityManuscriptUrl = apiHost + "/APP/app2/ReleaseJson/community_manuscript";
    public static String chatTokenUrl = apiHost + "/APP/app2/Apichat/apichattoken";

    public static String searchCommunityUrl = apiHost+"/APP/app2/AppPost/search_community";
    public static String queryBlacklistUrl = apiHost+"/APP/app2/ReleaseJson/queryblacklist";

    public static final String activityInsertUrl = apiHost +"/APP/app2/APPactivityService/activityinsert";
    public static String dynamicInsertUrl = apiHost +"/APP/app2/APPdynamicService/dynamicinsert";
    public static String statisticsUrl = apiHost +"/APP/app2/APPLocalService/Statistics";
    public static String queryAuthLogUrl = apiHost +"/APP/app2/APPLocalService/queryauthLog";
    public static String activityEnrollDetailUrl = apiHost +"/APP/app2/APPactivityService/activityenrolldeta";
    public static String querySerContentUrl = apiHost +"/APP/app2/APPLocalService/querysercontnet";
    /**
     * Declared last with no initializer so that the static blocks' assignments stand. An
     * initializer here would run after both blocks and overwrite the chosen log URL.
     */
    public static String logUrl;//日志
}
