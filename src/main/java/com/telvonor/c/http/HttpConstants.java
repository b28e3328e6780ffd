/*
 * Holds the base addresses and the relative request paths of the app's HTTP layer, all as public
 * static final strings with no behaviour. Three full base addresses come first, followed by paths
 * grouped under feature headers. No path starts with a slash. Resolved as a relative reference
 * against a base ending in '/', a path is therefore appended after that base's own path. A few
 * paths contain a literal {id} segment that has to be replaced with a real value before the
 * request is made.
 */
package com.telvonor.c.http;

/**
 * Declares only constants and no methods, so it serves purely as a namespace of strings.
 */
public class HttpConstants {

    /**
     * 域名与API信息
     */
    public static final String HOST = "https://gw.jobapp.example/";
    /**
     * Like HOST, each base is scheme plus host with a trailing '/', which lets a relative path be
     * appended directly.
     */
    public static final String HOST_WEB = "https://jobapp.example/";
    /**
     * Differs from HOST only in the host name. Nothing here ties the open/oss paths to it, so the
     * base those paths use is decided where the request is built.
     */
    public static final String HOST_OSS = "https://storage.jobapp.example/";
    /**
     * The first segment of each path is one of auth/, user/ or open/. The header a constant sits
     * under does not decide its prefix: LOGOUT_T and WITH_DRAW_T use auth/ while sitting among
     * user/ paths.
     */
    public static final String REFRESH_TOKEN_B = "auth/basic/refreshToken";//刷新token的api
    /**
     * The two geetest constants share the auth/geetest/ prefix and differ only in their last
     * segment.
     */
    public static final String GET_G3_API1_B = "auth/geetest/firstRegister";//极验验证的接口1
    public static final String GET_G3_API2_B = "auth/geetest/secondValidate";//极验验证的接口2
    public static final String SEND_SMS_B = "auth/auth/code/sms";
    public static final String GET_ALL_DIC_B = "auth/basic/getAllDic";

    //APP首页
    public static final String GET_WELCOME_PIC_B = "user/home/guide";//获取欢迎页图片
    public static final String GET_APP_VERSION_B = "user/home/theLast";
    public static final String GET_RECRUITMENT_LIST_B = "user/home/selectIsNotJobRecruitList";
    public static final String GET_INDEX_TD_LIST_B = "user/home/trade/info";
    public static final String GET_INDEX_RANK_LIST_B = "user/home/income/rank";
    /**
     * Although it sits under the home-page header, this activity list comes from auth/basic rather
     * than user/home.
     */
    public static final String GET_INDEX_ACTIVITY_LIST_B = "auth/basic/listActivitySet";
    public static final String GET_IS_PRE_ACT_B = "user/home/is4thActivity";
    /**
     * Three separate work-efficiency read paths exist: this user/home one, a user/jobseeker one
     * and a user/order one. Picking the constant picks the endpoint.
     */
    public static final String GET_WORK_EFF_DATA_B = "user/home/selectJobseekerWorkEfficientTemplate";
    //我
    public static final String GET_MY_ACTIVITY_LIST_B = "user/user/myWindows";
    //请求部分
    public static final String LOGOUT_T = "auth/user/logout";//退出登录的api
    /**
     * Shares the auth/basic prefix with the token refresh and dictionary paths.
     */
    public static final String CHECK_PHONE_B = "auth/basic/checkPhone";
    public static final String GET_INFO_AFTER_LOGIN_T = "user/user/appLoginAfter";
    public static final String SET_PWD_T = "user/user/resetLoginPwd";
    /**
     * Code login and password login are two distinct auth/auth paths. The SMS sender that supplies
     * the code is auth/auth/code/sms.
     */
    public static final String LOGIN_BY_CODE_B = "auth/auth/mobile";//通过验证码登录
    public static final String LOGIN_BY_PWD_B = "auth/auth/form";//通过密码登录的登录
    /**
     * Path segments are spelled jobSeeker, jobseeker and jobSessker in different constants. URL
     * paths are case-sensitive, so each constant's exact string matters and they cannot be
     * swapped.
     */
    public static final String GET_USER_INFO_T = "user/jobSeeker/selectUserBaseInfoJobSeeker";
    public static final String UPDATE_USER_INFO_T = "user/user/updateUserBaseInfo";
    public static final String SEND_WORK_EFF_DATA_T = "user/jobseeker/setWorkEfficient";//发送工作效率数据
    public static final String GET_WORK_EFF_DATA_T = "user/jobseeker/workEfficientTemplate";//获取工作效率数据
    public static final String GET_WORK_EFF_DATA_ORDER_T = "user/order/employment/workEfficiency";//获取工作效率数据
    public static final String CREATE_POSITION_T = "user/jobSeeker/insertPurposePosition";
    public static final String UPDATE_POSITION_T = "user/jobSeeker/updatePurposePosition";
    public static final String GET_WORK_DATA_T = "user/jobseeker/jobseekerManage";
    /**
     * Upload-related open/oss paths are uploadFile, preUpfile, policy and batch/delete, the last
     * two held by GET_OSS_TOKEN_T and DELETE_PIC_T further down.
     */
    public static final String GET_FILE_UPLOAD_INFO_T = "open/oss/uploadFile";
    public static final String POST_OSS_FILE_INFO_T = "open/oss/preUpfile";//oss保存数据
    public static final String GET_POST_RECRUIT_LIST_T = "user/jobseeker/sendSresumeListVo";
    /**
     * The constant name says send, but the path ends in a select segment.
     */
    public static final String SEND_MY_RESUME_IM_T = "user/jobSessker/selectJobseekerUserBase";//发送我的简历
    public static final String GET_OSS_TOKEN_T = "open/oss/policy";//OSS
    public static final String GET_MY_RESUME_T = "user/jobSeeker/selectDesignerResume";//获取我的简历
    public static final String GET_BIND_ROLE_T = "user/user/bindUserRoles";
    public static final String DELETE_POSITION_T = "user/jobSeeker/deletePurposePosition";
    /**
     * Work and education entries each get insert, update and delete paths under user/designer, six
     * constants in all.
     */
    public static final String UPDATE_WORK_T = "user/designer/updateJobseekerResume";//工作
    public static final String INSERT_WORK_T = "user/designer/insertJobseekerResume";//插入工作
    public static final String DELETE_WORK_T = "user/designer/deleteJobseekerResume";//删除工作
    public static final String INSERT_EDU_T = "user/designer/insertJobseekerEducation";//插入教育
    public static final String UPDATE_EDU_T = "user/designer/updateJobseekerEducation";//更新教育
    public static final String DELETE_EDU_T = "user/designer/deleteJobseekerEducation";//删除教育
    /**
     * Points at createDesignerResume under user/jobSeeker, not at the user/designer prefix of the
     * entries above.
     */
    public static final String UPDATE_DESIGNER_RESUME_T = "user/jobSeeker/createDesignerResume";//更新提交简历
    public static final String GET_ORDER_DETAIL_T = "user/order/employeeSearchOrder";//获取订单详情
    public static final String INSERT_IDCARD_T = "user/user/insterUserIdCard";//提交身份证号
    /**
     * Leave requests share user/user/leave/employee/. The v2 list is its own path, not a version
     * parameter on the first list.
     */
    public static final String GET_LEAVE_COMPANY_LIST_T = "user/user/leave/employee/employerList";//获取公司列表
    public static final String APPLY_LEAVE_T = "user/user/leave/employee/apply";//提交离职申请
    public static final String CANCEL_LEAVE_T = "user/user/leave/employee/cancel";//撤销离职申请
    public static final String LEAVE_DAYS_NUM_T = "user/user/leave/employee/checkDays";//检测离职次数
    public static final String GET_LEAVE_DETAIL_T = "user/user/leave/employee/detail";//离职详情
    public static final String GET_LEAVE_LIST_T = "user/user/leave/employee/list";//离职列表
    public static final String GET_LEAVE_LIST_V2_T = "user/user/leave/employee/list/v2";//离职列表v2
    public static final String GET_ORDERS_T = "user/order/searchEmployeeOrder";//获取我的订单列表
    public static final String ACCEPT_ORDERS_T = "user/order/acceptEmploymentOrder";//接受合同
    public static final String REFUSE_ORDER_T = "user/order/refuseEmploymentOrder";//拒绝合同
    /**
     * The three sales paths all sit under user/sales/: orderClaim, affirmClaim and info.
     */
    public static final String SEND_ORDER_CODE_T = "user/sales/orderClaim";//绑定客户ID发送订单
    public static final String BIND_ORDERS_SALES_T = "user/sales/affirmClaim";//绑定合同客户信息
    public static final String GET_ORDERS_SALES_INFO_T = "user/sales/info";//获取合同客户信息
    public static final String GET_INDUSTRY_CATEGORY_LIST_T = "user/user/listCategory";//获取行业品类
    public static final String SEND_RESUME_T = "user/user/insertSendResume";//发简历
    public static final String WORKS_COUNT_T = "user/user/countPublishedDesignerWorks";//作品数量
    public static final String GET_DESIGN_WORK_T = "user/user/countDesignWorkByUserId";
    public static final String SEND_WORKS_T = "user/user/publishWork";//发布作品
    public static final String UPDATE_WORKS_T = "user/user/updateDesignerWorks";//修改作品
    /**
     * {id} stays literal in this string; a request sent without replacing it would target a path
     * containing the braces.
     */
    public static final String DELETE_WORKS_T = "user/user/deleteDesignerById/{id}";//删除作品
    public static final String WORKS_LIST_T = "user/user/designerWorkList";//作品列表
    public static final String GET_WORKS_DETAIL_T = "user/user/getDesignerWorkById";//作品详情
    /**
     * Balance, Alipay and WeChat payment paths sit under user/order/pay/, while the Alipay result
     * report goes to open/alipay.
     */
    public static final String PAY_BALANCE_T = "user/order/pay/balance";//余额支付
    public static final String GET_ALI_PAY_URL_T = "user/order/pay/alipay";//支付宝支付详情
    public static final String GET_WX_ORDER_MESSAGE_T = "user/order/pay/wechat";
    public static final String SEND_ALI_PAY_RESULT_T = "open/alipay/payment/returnCall";//交易状态发送给服务器
    public static final String GET_WALLET_INFO_T = "user/jobSessker/selectWaJobseekerWallet";
    public static final String GET_FROZEN_LIST_T = "user/jobseeker/selectWalletDisabledDetailVo";//冻结余额列表
    public static final String WITH_DRAW_T = "auth/user/cashWithdrawal";//提现
    public static final String GET_WITHDRAWAL_INFO_T = "user/withdrawal/info";//提现状态
    public static final String GET_COMPLAINTS_LIST_T = "user/user/listJobseekerComplaints";
    /**
     * These three constants share one trailing comment but hit different paths: first upload,
     * repeat upload and status check.
     */
    public static final String DESIGNER_RATING_T = "user/user/worksUploading";//看图评级
    public static final String DESIGNER_RATING_SECOND_T = "user/user/worksAgainUploading";//看图评级
    public static final String GET_DESIGNER_RATING_STATUS_T = "user/user/designerIsCheckStatus";//看图评级
    public static final String GET_DESIGNER_RATING_UPGRADE_SCORE_T = "user/user/selectDesignerUpgradelevelValue";//设计师升级分数
    public static final String DESIGNER_RATING_UPGRADE_T = "user/user/designerUpgradeUploading";//设计师升级
    public static final String GET_RATING_INFO_T = "user/user/selectWorksVerifyInfo";
    public static final String GET_DESIGNER_RATING_SCORE_T = "user/user/designerScore";//获取之前的分数
    public static final String GET_DESIGNER_SALARY_T = "user/jobseeker/setDesignerExpectedSalary";//获取设计师期望薪资
    public static final String SET_DESIGNER_SALARY_T = "user/jobseeker/setJobSeekerExpectedSalary";//设置设计师期望薪资
    //个人主页的接口
    public static final String GET_ROLE_LIST_T = "user/role/getAppRole";//获取角色列表
    public static final String POST_CHANGE_ROLE_T = "user/user/changeUserRole";//切换角色
    public static final String GET_ONLINE_COMMINSSION_T = "user/jobseeker/getRightCenter";//获取设计师预计佣金
    public static final String GET_COMMINSSION_T = "user/jobseeker/getCommission";//获取设计师佣金列表
    public static final String GET_AUTO_GREET_T = "open/greeting/isAutoGreet";//获取自动聊天接口
    public static final String SET_AUTO_GREET_T = "open/greeting/autoGreet";//设置自动聊天接口
    public static final String GET_DEFAULT_LANGUAGE_T = "open/greeting/default";//获取默认语句
    /**
     * Ends in '/', so it is the bare greeting prefix itself. The add, delete, setDefault and
     * update paths below extend that same prefix.
     */
    public static final String GET_LANGUAGE_LIST_T = "open/greeting/";//获取语句列表
    public static final String ADD_LANGUAGE_T = "open/greeting/add";//添加语句
    /**
     * Delete and setDefault both carry an {id} segment that must be replaced with the greeting's
     * id.
     */
    public static final String DELETE_LANGUAGE_T = "open/greeting/delete/{id}";//删除语句
    public static final String SET_DEFAULT_LANGUAGE_T = "open/greeting/setDefault/{id}";//设置默认语句
    public static final String UPDATE_LANGUAGE_T = "open/greeting/update";//更新语句
    public static final String GET_WALLET_LIST_T = "user/jobseeker/walletDetails";//获取交易明细列表
    public static final String GET_BILLING_DETAILS_T = "user/jobseeker/selectDesignerWalletDetails";//获取交易明细列表详情
    public static final String UPDATE_ORDER_PREFERENCE_T = "user/jobseeker/updateIsOrderPreference";
    public static final String SET_AUTO_ACCEPT_ORDER_T = "user/jobseeker/updateIsAutomaticOrder ";
    public static final String SET_AUTO_ACCEPT_ORDER_TIME_T = "user/jobseeker/updateJobseekerWorkTime";//设置自动接单时间
    public static final String UPDATE_WAGE_T = "user/user/updateDesignerPayLevels";//更新薪资等级
    public static final String UPDATE_WAGE2_T = "user/user/updateDesignerExpectedSalary";//更新期望薪资
    public static final String UPDATE_SKILLSABEL_T = "user/user/updateSkillsAbel";//更新技能
    public static final String SET_TOP_WORKS_T = "user/user/updateIsTop";//设置置顶作品
    public static final String GET_ALI_AUTH_INFO_T = "open/alipay/account/info";//获取阿里信息
    public static final String GET_FACE_RECOGNITION_RESULT_T = "open/alipay/certificateCallback";//获取阿里人脸识别结果
    /**
     * The deposit and its refund sit under user/pay/. RETURN_MARGIN2_T further down is a second
     * refund path under user/user.
     */
    public static final String GET_MARGIN_CODE_T = "user/pay/deposit";//获取保证金交易单号
    public static final String RETURN_MARGIN_T = "user/pay/depositRefund";//退回保证金
    public static final String GET_COLLECT_RECRUIT_LIST_T = "user/collect/jobseekerCollectRecruitList";//获取收藏列表
    public static final String GET_COLLECT_TAG_T = "user/collect/recruit/hasCollect";//获取收藏标签
    public static final String GET_ALI_PAY_INFO_T = "open/payment/advancePay";//获取发起的支付宝支付
    public static final String COLLECT_RECRUIT_T = "user/collect/recruit";//收藏招聘
    public static final String UNCOLLECT_RECRUIT_T = "user/collect/recruit/cancelCollect";//取消收藏
    public static final String GET_ATTENDANCE_T = "user/order/employmentOrder/deduct";//获取相应合同下的扣款情况
    /**
     * Adding to the blacklist puts no id in the path, while removal carries an {id} segment.
     */
    public static final String JOIN_BLACK_LIST_T = "open/settings/blacklist/add";//加入黑名单
    public static final String REMOVE_BLACK_LIST_T = "open/settings/blacklist/del/{id}";//退出黑名单
    public static final String GET_STAR_LIST_T = "open/settings/star/page";//获取关注list
    public static final String SET_STAR_T = "open/settings/star";//页面关注
    public static final String GET_RELATIONSHIP_T = "user/user/getImFriendList";//获取好友列表
    public static final String GET_FRIEND_LIST_T = "user/user/selectAddressList";//获取地址list
    public static final String GET_OBTAIN_EMPLOYMENT_T = "user/user/getImFriendDetail";//获取好友信息(招工详情)
    public static final String SET_FRIEND_ALIAS_T = "user/user/setAlias";
    /**
     * Both filter paths sit under open/neteasy/: one fetches the filter list, and the other
     * records a message that triggered it.
     */
    public static final String GET_ALL_FILTER_T = "open/neteasy/getFilterRedis";//获取所有过滤字符
    public static final String SEND_FILTER_T = "open/neteasy/recordMsg";//提交发送过滤字符时
    public static final String REPORT_OTHER_T = "user/user/insertReport";//举报好友
    /**
     * Attendance paths all start with user/user/attend/ and cover the clock page, clocking, month
     * report, location get and set, clock info, abnormal count, manage, patch and cancelPatch.
     */
    public static final String GET_CAN_PUNCH_LIST_T = "user/user/attend/oneKeyClockPage";//最新考勤列表
    public static final String ONE_KEY_CLOCK_T = "user/user/attend/oneKeyClock";//用户人工打卡
    public static final String MONTH_REPORT_T = "user/user/attend/monthReport";//月打卡报表
    public static final String GET_PUNCH_LOCATION_T = "user/user/attend/getLocation";//获取定位
    public static final String SET_PUNCH_LOCATION_T = "user/user/attend/setLocation";//设置定位
    public static final String GET_COMPANY_PUNCH_INFO_T = "user/user/attend/clockInfo";//获取公司打卡设置
    public static final String GET_REPLACE_TIMES_T = "user/user/attend/abnormalAttend";//剩余补签次数
    public static final String GET_EMPLOYER_INFO_T = "user/user/attend/manage";//获取雇主签到详情
    public static final String SET_REPLACE_PUNCH_T = "user/user/attend/patchAttend";//提交补签申请信息
    public static final String CANCEL_REPLACE_PUNCH_T = "user/user/attend/cancelPatch";//取消补签申请
    public static final String GET_STATION_FEE_T = "user/workstation/personal/freeze/record";//获取收费
    public static final String GET_STATION_FEE_LIST_T = "user/workstation/personal/record";//获取收费列表
    public static final String SELECT_INFO_OTHER_T = "user/user/selectImUserInfo";//选择用户信息
    public static final String SET_JOB_STATUS_T = "user/user/isJobStatus";//设置用户在招状态
    public static final String DELETE_PIC_T = "open/oss/batch/delete";//删除图片
    public static final String MODIFY_PWD_T = "user/user/modifyUserPwd";//修改密码
    public static final String SET_APPEAL_T = "user/user/addUserAppeal";//作品申诉
    /**
     * Holiday delay paths live under user/order/delay/, separate from the leave paths under
     * user/user/leave.
     */
    public static final String SPRING_LEAVE_DAYS_NUM_T = "user/order/delay/data/verify";//获取雇员可申请多少个假期
    public static final String GET_SPRING_LEAVE_LIST_T = "user/order/delay/list";
    public static final String SPRING_APPLY_LEAVE_T = "user/order/delay/submit";//春节申请离职
    public static final String GET_SPRING_DELAY_COMPANY_LIST_T = "user/order/delay/list/employer";//获取申请假期的公司列表
    public static final String GET_SPRING_LEAVE_DETAIL_T = "user/order/delay/detail";//获取申请假期的详情
    /**
     * The segments name province, city and district in one path, with no placeholder for an id.
     */
    public static final String GET_ADDRESS_LIST_T = "user/province/city/district";
    public static final String RETURN_MARGIN2_T = "user/user/applicationForRefund";
    public static final String ACCEPT_DIAMISSAL_ORDER_T = "user/user/jobSeekerAgreeDismissal";
    public static final String ACCEPT_BLT_T = "user/jobseeker/updateIsClickGuestEmployer";
    public static final String GET_CF_LIST_T = "user/employer/guest/selectGuestFeeEmployerList";
    /**
     * The feedback path closes the list and uses the same user/user/insert prefix as the report
     * path.
     */
    public static final String SEND_FEEDBACK_T = "user/user/insertFeedback";//意见反馈

}
