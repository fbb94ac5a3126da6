/*
 * Holds the server base address and the relative paths of its endpoints as public static strings.
 * MyHttpUtils and Request build each address as BaseUrl plus one of these paths, so BaseUrl has to
 * be set through setBaseUrl before the first call. DownloadUrl is the only full address; every
 * other path starts with a slash. None of the fields is final, so a reassignment anywhere changes
 * every later request that reads that field.
 */
package com.alvatix.xdyg.request;

public class RequestApi {
    /**
     * Starts as null; before setBaseUrl runs, concatenation turns it into the text "null", so
     * login would yield "null/user/login".
     */
    public static String BaseUrl;
    /**
     * Already a complete address, unlike the relative paths below, so prefixing it with BaseUrl
     * would give a broken one.
     */
    public static String DownloadUrl = "http://203.0.113.10:8088/project/XDYG/index.html"; //  下载地址
    /**
     * Paths are joined by plain string concatenation: with BaseUrl "X", LearnOK becomes
     * "X/learnUser/complete", so the leading slash must stay and BaseUrl must not end in a slash,
     * or the address gets a double slash.
     */
    public static String LearnOK = "/learnUser/complete";
    /**
     * MyHttpUtils.RequestImg and the Request methods post a multipart body with the field "file"
     * to BaseUrl plus a path such as this one.
     */
    public static String uploadImage = "/file/upload";
    /**
     * DocInfo and docInfo below hold the same path as two separate fields; changing one leaves the
     * other as it was.
     */
    public static String DocInfo = "/doc/info"; //文档详情
    public static String uploadFile = "/file/uploadFile";
    public static String uploadDoc = "/file/uploadDoc"; //文件上传
    public static String meetingUserNoCanJia = "/task/reviewMeetingErrorMessage"; //会议不能参加
    public static String taskCancel = "/task/cancel";   //批量取消任务
    public static String approvalinfo = "/approval/info";   //获取考试审批信息
    public static String approvallist = "/approval/list";
    public static String approvalnoPass = "/approval/noPass";   //不通过
    public static String approvalpass = "/approval/pass"; //通过
    public static String approvalsave = "/approval/save";//申请考试
    public static String docCollectList = "/doc/collectList"; //文档收藏列表
    public static String docInfo = "/doc/info"; //文档详情
    public static String docInfos = "/doc/infos"; //文档相关列表
    public static String docList = "/doc/list"; //文档列表
    /**
     * doctreeList points to list1 and doctreeList2 further down to list2, so the two names reach
     * different server paths.
     */
    public static String doctreeList = "/doctree/list1"; //文档树
    public static String hospitalInfo = "/hospital/info"; //医院详情
    public static String hospitalList = "/hospital/list"; //医院列表
    public static String hospitalOrgInfo = "/hospitalorg/info"; //医院信息
    public static String hospitalorg = "/hospitalorg/list"; //医院层级
    public static String meetingroomlist = "/meetingroom/list"; //会议室列表
    public static String meetingUserList = "/meetinguser/list"; //会议人员列表
    public static String taskAuditDetails = "/taskaudior/list"; //任务审核详情记录
    public static String meetingUserSign = "/meetinguser/sign"; //会议签到
    public static String newsInfo = "/news/info"; //新闻详情
    public static String newsLike = "/news/like"; //新闻点赞
    public static String newsList = "/news/list"; //新闻列表
    public static String goodsitemDelete = "/goodsitem/delete"; //删除物品项
    public static String goodsitemInfo = "/goodsitem/info"; //物品项详情
    public static String goodsitemList = "/goodsitem/list"; //物品项列表
    public static String goodsitemSave = "/goodsitem/save"; //物品项保存
    public static String goodsitemUpdate = "/goodsitem/update"; //物品项编辑
    public static String goodslistList = "/goodslist/list"; //物品列表
    public static String goodsddjygByTheExaminationAndApproval = "/goodsddjyg/byTheExaminationAndApproval"; //审核决议报告
    public static String goodsddjygClassify = "/goodsddjyg/classify"; //决议报告分类
    public static String goodsddjygInfo = "/goodsddjyg/info"; //决议报告详情
    public static String goodsddjygList = "/goodsddjyg/list"; //决议报告列表
    public static String goodsddjygSave = "/goodsddjyg/save"; //上报决议报告
    public static String identifyingjygByTheExaminationAndApproval = "/identifyingjyg/byTheExaminationAndApproval"; //审核问题记录
    public static String identifyingjygClassify = "/identifyingjyg/classify"; //问题记录分类
    public static String identifyingjygInfo = "/identifyingjyg/info"; //问题记录详情
    public static String identifyingjygList = "/identifyingjyg/list"; //问题记录列表
    public static String noticesysInfo = "/noticesys/info"; //通知通告详情
    public static String noticesysList = "/noticesys/list"; //通知通告列表
    public static String presentList = "/present/list"; //随访计划
    public static String presentSave = "/present/save"; //随访通知保存
    public static String presentDelete = "/present/delete"; //随访通知删除
    public static String remindDelete = "/remind/delete"; //删除提醒
    public static String remindGetByTaskId = "/remind/getByTaskId"; //根据任务id查询提醒
    public static String remindSave = "/remind/save"; //新增提醒
    public static String TagList = "/tag/list"; // 标签列表
    public static String taskChangeAgreeChange = "/taskchange/agreeChange"; //同意变更
    public static String taskChangeInfo = "/taskchange/info"; //变更任务详情
    public static String taskChangeList = "/taskchange/list"; //变更任务
    public static String taskChangeRefuseChange = "/taskchange/refuseChange"; //拒绝变更
    /**
     * taskChangeSave sits under /task, not under /taskchange like the task change paths around it.
     */
    public static String taskChangeSave = "/task/flow"; //创建变更
    public static String taskchangeTaskInfo = "/taskchange/taskInfo"; //变更任务详情
    public static String taskCollectList = "/task/collectList"; //收藏任务
    public static String createHelp = "/task/createHelp"; //创建帮助
    public static String endTask = "/task/endTask"; //结束任务组
    public static String taskGetStatistics = "/task/getStatistics"; // 今日任务统计
    /**
     * taskGroupList uses /task/groupList, while taskGroupList2 below uses /taskgroup/list; they
     * are distinct endpoints.
     */
    public static String taskGroupList = "/task/groupList"; //任务组
    public static String taskInfo = "/task/info"; //任务详情
    public static String taskList = "/task/list"; //任务列表
    public static String taskReplay = "/task/replay"; //任务评论
    public static String reviewTaskError = "/task/reviewTaskErrorMessage"; //复核未通过
    public static String reviewTaskOK = "/task/reviewTaskOK"; //复核通过
    /**
     * saveTask targets save2, not a plain save path.
     */
    public static String saveTask = "/task/save2"; //保存任务
    public static String startTask = "/task/startTask"; //开启任务
    /**
     * taskTodayList targets daysList1; daysList further down targets the plain daysList.
     */
    public static String taskTodayList = "/task/daysList1"; //今日任务
    public static String taskTreeList = "/task/treeList"; //任务树
    public static String taskUpdate = "/task/update"; //任务更新
    public static String usercollectDelete = "/usercollect/delete"; //文档收藏删除
    public static String usercollectSave = "/usercollect/save"; //文档收藏新增
    public static String taskGroupInfo = "/taskgroup/info"; //任务组详情
    public static String taskGroupList2 = "/taskgroup/list"; //任务组
    public static String taskTreeList2 = "/tasktree/list"; //任务类型
    public static String UserInfo = "/user/info"; //个人中心信息
    /**
     * login, login2, authLogin and loginNo each name a different path under /user, so choosing one
     * picks a different server endpoint.
     */
    public static String login = "/user/login"; //个人中心登录
    public static String regist = "/user/register"; //注册
    public static String userList = "/user/list"; //用户列表
    public static String resetPassByCode = "/user/resetPassByCode"; //修改密码
    public static String userUpdate2 = "/user/update2"; //修改信息
    public static String userMessageDelete = "/usermessage/delete"; //消息删除
    public static String userMessageUnreadNum = "/usermessage/getUnreadNum"; //未读消息统计
    public static String userMessageInfo = "/usermessage/info"; //消息详情
    public static String userMessageList = "/usermessage/list"; //消息列表
    public static String check = "/userverify/check"; //验证码校验
    public static String send = "/userverify/send"; //验证码发送
    public static String sendRole = "/userverify/sendRole";
    public static String notecollecthuList = "/notecollecthu/list"; //心得收藏列表
    public static String notecollecthuSaveNote = "/notecollecthu/saveNote"; //心得收藏
    public static String notecollecthuCommentLike = "/notecommenthu/commentLike"; //心得评论点赞
    public static String notecollecthuCommentNote = "/notecommenthu/commentNote"; //心得评论
    public static String notecommenthuList = "/notecommenthu/list"; //心得评论列表
    public static String notecommenthuNoteLike = "/notecommenthu/noteLike"; //心得点赞
    public static String notehuInfo = "/notehu/info"; //心得详情
    public static String notehuList = "/notehu/list"; //心得列表
    public static String notehuSendNote = "/notehu/sendNote"; //心得分享
    public static String exStaticOrg = "/ex/staticOrg"; //排行榜统计
    public static String exStaticRank = "/ex/staticRank"; //排行榜热点统计
    public static String exStaticTimes = "/ex/staticTimes"; //项目次数统计
    /**
     * The ex, exuser, exuser2, exuser3, exitemuser and exitemm prefixes are distinct, so
     * exuser3List and exuserList reach different endpoints although their paths differ only in
     * that segment.
     */
    public static String exuser3List = "/exuser3/list";
    public static String exUserExlist = "/ex/userExlist";
    /**
     * exList and exUserExlist differ only by the trailing 1 in their paths.
     */
    public static String exList = "/ex/userExlist1";
    public static String exitemuserDoneEx = "/exitemuser/doneEx";
    public static String exuser3DoneEx1 = "/exuser3/doneEx1";
    public static String exuser3DoneEx2 = "/exuser3/doneEx2";
    public static String exitemuserListUserEx = "/exitemuser/listUserEx";
    public static String exitemmList = "/exitemm/list";
    public static String exitemuserSave = "/exitemuser/save";
    /**
     * exitemuserList1 points to the plain list path despite the 1 in its name.
     */
    public static String exitemuserList1 = "/exitemuser/list";
    public static String exuser3Ans = "/exuser3/ans";
    public static String exupdatePoint = "/ex/updatePoint";
    public static String extopicList = "/extopic/list";
    public static String exuserList = "/exuser/list";
    public static String exuserSendToOther = "/exuser/sendToOther";
    public static String presentSaveEx = "/present/saveEx";
    public static String docuserList = "/docuser/list";
    public static String getorglist = "/norm/getOrgList";
    public static String docuserSave = "/docuser/save";
    public static String feedbackjygSave = "/feedbackjyg/save"; //反馈意见提交
    public static String exuser2List = "/exuser2/list";
    /**
     * exuser2Info and examInfo further down hold the same path in separate fields.
     */
    public static String exuser2Info = "/exuser2/info";
    public static String userLearnList = "/learn/userLearnList"; //学习列表
    public static String exitemm2List = "/exitemm2/list";
    /**
     * exitem2complete posts under the exuser2 prefix, not under exitemm2 like the line above.
     */
    public static String exitem2complete = "/exuser2/complete";
    public static String exuser3Static = "/exuser3/static";
    public static String exInfo = "/ex/info";  //项目详情
    public static String taskmycreat = "/task/myTaskList";
    public static String daysList = "/task/daysList";
    public static String authLogin = "/user/authLogin";
    public static String loginNo = "/user/loginNo";
    public static String login2 = "/user/login2";
    public static String verification = "/hospital/verification";
    public static String getPwdRegular = "/user/getPwdRegular";
    public static String rePassword = "/user/rePassword";
    public static String getSysDate = "/sys/getSysDate";
    public static String getTextByCode = "/sys/getTextByCode";
    public static String getRedNew = "/userpower/getRedNew";
    public static String taskPhoneallnumNew = "/task/phoneAllNumNew";
    public static String newsHomeList = "/news/homeList";
    public static String clearRed = "/news/clearRed";
    public static String pushinfoList = "/pushinfo/list";
    public static String pushinfoGetRedDotNum = "/pushinfo/getRedDotNum";
    public static String backUpTask = "/task/backUpTask";
    public static String taskflowList1 = "/taskflow/list1";
    public static String taskflowList2 = "/taskflow/list2";
    public static String taskRed = "/task/red";
    public static String baseInfo = "/task/baseInfo";
    public static String personInfo = "/task/personInfo";
    public static String taskDocInfo = "/task/docInfo";
    public static String removeMeetingDoc = "/task/removeMeetingDoc";
    public static String taskUpdateCertigier = "/task/updateCertigier";
    public static String meetingUserSign2 = "/meetinguser/sign2";
    public static String meetinguserSignCaseList = "/meetinguser/signCaseList";
    public static String meetingroomreserveReserveDateInfo = "/meetingroomreserve/reserveDateInfo";
    public static String meetingroomreserveReserveMeetingRoom = "/meetingroomreserve/reserveMeetingRoom";
    /**
     * The reserve paths with and without the trailing 2 are separate endpoints; the suffix is part
     * of the path.
     */
    public static String meetingroomreserveReserveMeetingRoom2 = "/meetingroomreserve/reserveMeetingRoom2";
    public static String meetingroomreserveReserveInfo = "/meetingroomreserve/reserveInfo";
    public static String meetingroomreserveCancelsReserve = "/meetingroomreserve/cancelsReserve";
    public static String meetingroomreserveAuditList = "/meetingroomreserve/auditList";
    public static String meetingroomreserveAuditReserve = "/meetingroomreserve/auditReserve";
    public static String meetingroomreserveIsAudit2 = "/meetingroomreserve/isAudit2";
    /**
     * docList2 and doctreeList2 are the list2 counterparts of docList and doctreeList; the two
     * pairs reach different paths.
     */
    public static String docList2 = "/doc/list2";
    public static String doctreeList2 = "/doctree/list2";
    public static String orgDocBaseDocList = "/doc/orgDocBaseDocList";
    public static String getFileFolderList = "/doctree/getFileFolderList";
    public static String getOrgFileFolderList = "/doctree/getOrgFileFolderList";
    public static String docHandleDetailSave = "/dochandledetail/save";
    public static String xdLearnDocInfo = "/doc/xdLearnDocInfo";
    public static String listNew = "/taskgroup/listNew";
    public static String listNewNoPage = "/taskgroup/listNewNoPage";
    public static String taskGroupDocByDocName = "/taskgroup/docByDocName";
    public static String directoryList = "/taskgroup/directoryList";
    public static String getDocListByType = "/doc/getDocListByType";
    public static String getOrgListByTaskGroupId = "/exuser/getOrgListByTaskGroupId";
    public static String listForTaskGroup = "/news/listForTaskGroup";
    public static String taskGroupFileList = "/taskgroup/fileList";
    public static String groupFileListNew = "/taskgroup/fileListNew";
    public static String taskGroupQueList = "/taskgroup/queList";
    public static String learnByTaskList = "/learn/byTaskList";
    public static String joinEx = "/ex/joinEx";
    public static String exLearnFinish = "/ex/learnFinish";
    /**
     * Same path as exuser2Info above; the two fields are independent, so editing one does not move
     * the other.
     */
    public static String examInfo = "/exuser2/info";
    public static String personalexlist = "/exuser2/personalList";
    public static String exitemm2List2 = "/exitemm2/list2";
    public static String exitembankauthOwnAuth = "/exitembankauth/ownAuth";
    public static String joinLearnByLearnCode = "/learn/joinByLearnCode";
    public static String verificationZip = "/learn/verificationZip";
    public static String exitemuserListUserEx2 = "/exitemuser/listUserEx2";
    public static String exitemuserZyyans = "/exitemuser/zyyans";
    public static String exitemuserZyyreviewlist = "/exitemuser/zyyreviewlist";
    public static String exitemuserZyyreviewlistUserEx = "/exitemuser/zyyreviewlistUserEx";
    public static String referenceReviewResults = "/exitemuser/referenceReviewResults";
    public static String exuser3Static6 = "/exuser3/static6";
    public static String exuser3Static7 = "/exuser3/static7";
    public static String exuser3Static8 = "/exuser3/static8";
    public static String exuser3Zyyreviewstatic = "/exuser3/zyyreviewstatic";
    public static String deTailByExIds = "/ex/detailByExIds";
    public static String getExDetailByIds = "/ex/getExDetailByIds";
    public static String exitemuserImproveList = "/exitemuser/improveList";
    public static String termCheckList = "/exitemuser/termCheckList";
    public static String checkUserList = "/exuser/checkUserList";
    public static String exuserInfo = "/exuser/info";
    public static String exUserTerm = "/exuser/term";
    public static String exReCountPoints = "/ex/reCountPoints";
    public static String effectEvaluationList = "/exitemuser/effectEvaluationList";
    public static String doEffectEvaluation = "/exitemuser/doEffectEvaluation";
    public static String returnBack = "/exuser/returnBack";
    public static String changeExUserFlow = "/exuser/changeFlow";
    public static String finishExUserFlow = "/exuser/finishFlow";
    public static String revertStatusByUserId = "/exuser/revertStatus";
    /**
     * The field is named delete alone; only its path ties it to the exuser prefix.
     */
    public static String delete = "/exuser/delete";
    public static String promptEx = "/exuser/prompt";
    public static String changeImproveUser = "/exuser/changeImproveUser";
    public static String sendImproveFlowToUser = "/exuser/sendImproveFlowToUser";
    public static String improveFlowAgreeOrRefuse = "/exuser/improveFlowAgreeOrRefuse";
    public static String returnImproveFlowFromUser = "/exuser/returnImproveFlowFromUser";
    public static String sendCheckFlowToUser = "/exuser/sendCheckFlowToUser";
    public static String exReTurnUserList = "/ex/returnUserList";
    /**
     * The statics getters share the /statics prefix and differ only in the last segment, such as
     * byTask or byMeet.
     */
    public static String getStaticsByTask = "/statics/byTask";
    public static String getStaticsByMeet = "/statics/byMeet";
    public static String getStaticsByLearn = "/statics/byLearn";
    public static String getSstaticsByEx = "/statics/byEx";
    public static String getSstaticsByZbTjXz = "/statics/byZbTjXz";
    public static String getSstaticsByZbTj = "/statics/byZbTj";
    public static String getTipData = "/hospitalHomeConfig/getTipData";
    public static String getTK = "/tasktree/getTK";
    /**
     * hospitalorgInfo repeats hospitalOrgInfo, tagList repeats TagList and meetingroomList repeats
     * meetingroomlist; Java tells the names apart by case, so each is its own field holding an
     * equal string.
     */
    public static String hospitalorgInfo = "/hospitalorg/info";
    public static String tagList = "/tag/list";
    public static String meetingroomList = "/meetingroom/list";
    /**
     * Returns null until setBaseUrl has run.
     */
    public static String getBaseUrl() {
        return BaseUrl;
    }

    /**
     * The parameter hides the field, so the assignment must name RequestApi.BaseUrl; a bare
     * BaseUrl = BaseUrl would only reassign the parameter and leave the field null.
     */
    public static void setBaseUrl(String BaseUrl) {
        RequestApi.BaseUrl = BaseUrl;
    }
}
