/*
 * Wraps the app's HTTP API in static methods that each return a Retrofit Call that has not run
 * yet, typed with the BaseBean payload the server sends back. getRetrofit builds one Retrofit
 * instance on first use, on top of an OkHttp client with logging, a no-network cache interceptor
 * and a 10 MB disk cache. Every wrapper reaches the private CommonService interface through
 * getCommonService, and that interface's annotations decide the path, the HTTP method and where
 * each argument goes. Wrappers add fixed paging values, pick overloads or endpoints by flags, or
 * read saved login and role data before delegating. Callers must execute or enqueue each Call
 * themselves, and enqueued callbacks arrive on the main thread.
 */
package com.telvonor.c.http;

import com.baidu.mobstat.StatService;
import com.telvonor.base.data.FilterList;
import com.telvonor.base.data.IndexActBean;
import com.telvonor.base.data.ProvinceData;
import com.telvonor.base.data.RankBean;
import com.telvonor.base.data.RelaShip;
import com.telvonor.base.data.TransactionBean;
import com.telvonor.base.utils.Constants;
import com.telvonor.c.app.App;
import com.telvonor.c.bean.AutoGreet;
import com.telvonor.c.bean.BaseBean;
import com.telvonor.c.bean.CheckPhoneBean;
import com.telvonor.c.bean.CollectTag;
import com.telvonor.c.bean.CommonList;
import com.telvonor.c.bean.ComplaintBean;
import com.telvonor.c.bean.CustomerFeeBean;
import com.telvonor.c.bean.DicBean;
import com.telvonor.c.bean.FilePreBean;
import com.telvonor.c.bean.FriendBean;
import com.telvonor.c.bean.LoginAfterBean;
import com.telvonor.c.bean.LoginBean;
import com.telvonor.c.bean.MyInfo;
import com.telvonor.c.bean.OssBean;
import com.telvonor.c.bean.OssToken;
import com.telvonor.c.bean.OtherInfoBean;
import com.telvonor.c.bean.RecruitmentBean;
import com.telvonor.c.bean.RoleData;
import com.telvonor.c.bean.VersionBean;
import com.telvonor.c.bean.WXPayOrderBean;
import com.telvonor.c.bean.WorkUnRead;
import com.telvonor.c.im.session.bean.PostResumeInfo;
import com.telvonor.c.im.session.bean.ResumeInfo;
import com.telvonor.c.im.session.commonlanguage.bean.LanguageBean;
import com.telvonor.c.ui.activity.attendance.bean.CanPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.ComPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.EmployerPunchInfo;
import com.telvonor.c.ui.activity.attendance.bean.MonthStatisticsInfo;
import com.telvonor.c.ui.activity.attendance.bean.PunchLocationBean;
import com.telvonor.c.ui.activity.attendance.replacepunch.data.ReplaceTimes;
import com.telvonor.c.ui.activity.my.collection.CollectionRBean;
import com.telvonor.c.ui.activity.my.order.bean.Dic;
import com.telvonor.c.ui.activity.my.order.bean.OrderDetailBean;
import com.telvonor.c.ui.activity.my.order.bean.OrderInfo;
import com.telvonor.c.ui.activity.my.rating.RatingScoreBean;
import com.telvonor.c.ui.activity.my.rating.RatingStateBean;
import com.telvonor.c.ui.activity.my.rating.TierSalaryInfo;
import com.telvonor.c.ui.activity.my.resume.bean.MyResume;
import com.telvonor.c.ui.activity.my.resume.bean.WorkSet;
import com.telvonor.c.ui.activity.my.sales.bean.SalesInfo;
import com.telvonor.c.ui.activity.my.works.WorksBean;
import com.telvonor.c.ui.activity.my.works.WorksResult;
import com.telvonor.c.ui.activity.security.bean.EquityData;
import com.telvonor.c.ui.activity.takeleave.bean.CanLeaveInfo;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveBean;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveDays;
import com.telvonor.c.ui.activity.takeleave.bean.LeaveDetail;
import com.telvonor.c.ui.activity.takeleave.bean.SpringFesLeaveInfo;
import com.telvonor.c.ui.activity.takeleave.bean.SpringLeaveBean;
import com.telvonor.c.ui.activity.takeleave.bean.SpringLeaveDetail;
import com.telvonor.c.ui.activity.wallet.bean.BillingDetailsInfo;
import com.telvonor.c.ui.activity.wallet.bean.FrozenBean;
import com.telvonor.c.ui.activity.wallet.bean.StationList;
import com.telvonor.c.ui.activity.wallet.bean.WalletDetailsInfo;
import com.telvonor.c.ui.activity.wallet.bean.WalletInfo;
import com.telvonor.c.utils.InfoSaveUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class ApiUtil {
    /**
     * Connect timeout in seconds for the shared OkHttp client. Read and write timeouts are not set
     * here, so OkHttp's own defaults apply to them.
     */
    private static final int DEFAULT_TIMEOUT = 8;
    //缓存时间
    private static final int DEFAULT_CACHE_TIMEOUT = 28 * 24 * 60;
    /**
     * Null until the first getRetrofit call. After that every service proxy is created from this
     * one object, so all requests share one client, disk cache and interceptor chain.
     */
    private static Retrofit retrofit = null;

    /**
     * Builds the Retrofit instance on first use and returns the same object afterwards.
     * App.applicationContext must already be set, because both the cache directory and the cache
     * interceptor read it.
     */
    private static Retrofit getRetrofit() {//声明Retrofit对象
        if (retrofit == null) {
            // HTTP response cache of 1024 * 1024 * 10 = 10485760 bytes in the app's cache
            // directory. OkHttp stores and reuses responses there according to their cache
            // headers.
            Cache cache = new Cache(App.applicationContext.getCacheDir(), 1024 * 1024 * 10);

            // Interceptors run in the order they are added, so logging sees each request before
            // the no-network cache interceptor does. Both are application interceptors, which
            // OkHttp calls once per call even when redirects follow.
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor())
                    .addInterceptor(new InterceptorUtils.CommonNoNetCache(DEFAULT_CACHE_TIMEOUT, App.applicationContext))
                    .cache(cache)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            // The base URL comes from the system property app.api.url, with a fixed fallback.
            // Retrofit requires it to end in a slash, and every relative path in CommonService,
            // such as user/user/appLoginAfter, is resolved against it. Gson turns @Body objects
            // into JSON and parses every response into BaseBean. The callback executor posts
            // enqueue callbacks to the main looper, so they can update views directly.
            retrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .baseUrl(System.getProperty("app.api.url", "https://gw.service.example/"))//这是基础URL
                    .addConverterFactory(GsonConverterFactory.create())//JSON转换工厂，就是你传递类对象，给你帮忙转成json字符串
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
        }
        // Once built, the instance is kept, so a later change to the app.api.url property does not
        // move requests to another host.
        return retrofit;
    }

    /**
     * Builds an application/x-www-form-urlencoded body by hand for endpoints that take a raw
     * RequestBody. Keys and values are percent-encoded as UTF-8 before they are joined. Field
     * order follows HashMap iteration, so it is not stable between runs. A null or empty map gives
     * an empty body, and a null value is sent as the text "null" (String.valueOf).
     */
    public static RequestBody getRequestBody(HashMap<String, String> paramsMap) {
        // Collects key=value& pairs. For the map {a=1, b=x y} it holds a=1&b=x+y& (pair order may
        // differ), because URLEncoder writes a space as a plus sign.
        StringBuffer stringBuffer = new StringBuffer();
        if (paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Every pair, including the last, ends with an ampersand that the next step trims.
                // Both key and value go through String.valueOf before encoding.
                stringBuffer.append(encodeFormPart(String.valueOf(key))).append("=").append(encodeFormPart(String.valueOf(value))).append("&");
            }
        }
        //去掉末尾的&
        String paramsData = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        // The media type marks the text as UTF-8 form data, matching the encoding applied to each
        // part. Retrofit sends this body as given and adds no form encoding of its own.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), paramsData);
        return formBody;
    }

    /**
     * Percent-encodes one key or value as UTF-8 form text, so a&b becomes a%26b and a space
     * becomes +. Every Java platform must support UTF-8, so the catch branch, which returns the
     * text unencoded, is not expected to run.
     */
    private static String encodeFormPart(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Creates a CommonService proxy from the shared Retrofit on each call. Every public wrapper
     * below starts here, so they all share the client, the cache and the main-thread callback
     * executor.
     */
    private static CommonService getCommonService() {
        return getRetrofit().create(CommonService.class);
    }

    //第一次创建调用注册获取验证码
    public static Call<BaseBean<Boolean>> getCode(String phone) {
        // Posts the phone as form field phone to auth/auth/code/sms. Nothing is sent until the
        // caller executes or enqueues the returned Call.
        return getCommonService().getCode(phone);
    }

    //修改密码
    public static Call<BaseBean<Boolean>> getCode(String phone, String code) {
        // Same path as the one-argument overload, with the code added as form field
        // withdraw_sms_code, so both fields travel in one request.
        return getCommonService().getCode(phone, code);
    }

    //验证账号是否已经注册
    public static Call<BaseBean<CheckPhoneBean>> checkAccountIsExit(String phone) {
        // Form-posts the phone to auth/basic/checkPhone. The answer is parsed into CheckPhoneBean
        // inside BaseBean.
        return getCommonService().checkAccountIsExit(phone);
    }

    //重置密码
    public static Call<BaseBean<Boolean>> setPwd(String pwd) {
        // Sends only the new password, as newPassword. No old password or code is part of this
        // request, unlike modifyUserPwd.
        return getCommonService().setPwd(pwd);
    }

    //验证码登录
    public static Call<BaseBean<LoginBean>> loginWithCode(long deviceId, String phone, String code) {
        // The mac form field is filled from the statistics SDK's test device id for the
        // application context.
        String mac = StatService.getTestDeviceId(App.applicationContext);
        // When InfoSaveUtil.isDy() is true, the overload with an extra fixed userSource field is
        // used; otherwise that field is left out. Both branches send type 3, and deviceId travels
        // as a request header.
        return InfoSaveUtil.isDy() ?
                getCommonService().loginWithCode(deviceId, phone, code, 3, "DOUYIN", mac) :
                getCommonService().loginWithCode(deviceId, phone, code, 3, mac);
    }

    //密码登录
    public static Call<BaseBean<LoginBean>> loginWithPwd(String phone, String pwd) {
        // username carries the phone number. type is fixed at 3, and mac comes from the statistics
        // SDK's test device id, as in loginWithCode.
        String mac = StatService.getTestDeviceId(App.applicationContext);
        return getCommonService().loginWithPwd(phone, pwd, 3, mac);
    }

    //获取支付宝帐号
    public static Call<BaseBean<String>> getZfb() {
        // Posts with an empty body to open/alipay/account/info. The account text comes back as the
        // String payload.
        return getCommonService().getZfb();
    }

    //登录后信息
    public static Call<BaseBean<LoginAfterBean>> getLoginAfter() {
        // Posts with no parameters to user/user/appLoginAfter; the HOME prefix supplies the first
        // user/ segment.
        return getCommonService().getLoginAfter();
    }

    //获取个人信息
    public static Call<BaseBean<MyInfo>> getMyInfo() {
        // Empty POST to user/jobSeeker/selectUserBaseInfoJobSeeker, parsed into MyInfo.
        return getCommonService().getMyInfo();
    }

    //获取行业
    public static Call<BaseBean<String[]>> getIndustry() {
        // The categories arrive as a String array in the payload from user/user/listCategory.
        return getCommonService().getIndustry();
    }

    //获取所有字典：工作经验/年龄标签/等级/政治面貌/婚姻状况/教育等级/有关我/工作类型筛选/基础工作标签/专业技能/性别/简历工作
    public static Call<BaseBean<DicBean>> getAllDic(int version) {
        // Reads the saved role id. Any value of zero or below is replaced by 12 before sending, so
        // a saved role of 0 or -1 requests roleId=12, while a role of 5 stays 5.
        int roleId = InfoSaveUtil.getRoleId(App.applicationContext);
        // Sent as query parameters of a GET, for example auth/basic/getAllDic?version=3&roleId=12.
        return getCommonService().getAllDic(version, roleId <= 0 ? 12 : roleId);
    }

    //获取屏蔽词
    public static Call<BaseBean<List<FilterList>>> getAllFilter() {
        // Empty POST to open/neteasy/getFilterRedis. The payload is a list of FilterList items.
        return getCommonService().getAllFilter();
    }

    //获取支付宝认证结果
    public static Call<BaseBean<Boolean>> getCerCallBack() {
        // Empty POST to open/alipay/certificateCallback. The payload is read as a Boolean.
        return getCommonService().getCerCallBack();
    }

    //登出
    public static Call<BaseBean> logout() {
        // Uses HTTP DELETE on auth/user/logout. The raw BaseBean type gives Gson no type argument
        // for the payload.
        return getCommonService().logout();
    }

    //获取alipay支付信息
    public static Call<BaseBean<String>> getAliPay() {
        // Posts the same fixed JSON object to open/payment/advancePay on every call. amount is an
        // Integer, so Gson writes it as a number, while all the other entries are quoted strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientType", "3");
        params.put("channel", "1");
        params.put("orderId", "1234567");
        params.put("userId", "2255889");
        params.put("amount", 1);
        params.put("subject", "示例网测试subject");
        params.put("timeoutExpress", "15m");
        return getCommonService().getAliPay(params);
    }

    //上传到oss
    public static Call<BaseBean<OssBean>> getOSSUrl(HashMap<String, String> params) {
        // The map becomes a hand-built form body because this endpoint takes a raw RequestBody
        // rather than @Field parameters. getRequestBody percent-encodes each pair.
        RequestBody formBody = getRequestBody(params);
        return getCommonService().getOSSUrl(formBody);
    }

    //发送支付结果
    public static Call<BaseBean<String>> sendAliPayResult(String result) {
        // The result text goes out as the single form field aliPayResult.
        return getCommonService().sendAliPayResult(result);
    }

    //已签订待上班订单询单
    public static Call<BaseBean<String>> SendOrderCode(String oCode) {
        // The order code goes out as form field employmentOrderNo to user/sales/orderClaim.
        return getCommonService().SendOrderCode(oCode);
    }

    //更新信息
    public static Call<BaseBean<String>> updateInfo(HashMap<String, Object> param) {
        // The map is sent as a JSON object. Its keys become the JSON field names, and each value
        // is written according to its Java type.
        return getCommonService().updateInfo(param);
    }

    //人脸识别
    public static Call<BaseBean<String>> getFaceUrl(String no, String name) {
        // Sends the two arguments as idCard and realname, with type fixed at 3.
        return getCommonService().getFaceUrl(no, name, 3);
    }

    //举报
    public static Call<BaseBean> report(HashMap<String, Object> param) {
        // JSON body built from the map. The raw BaseBean result leaves the payload untyped.
        return getCommonService().report(param);
    }

    //发送屏蔽词
    public static Call<BaseBean<String>> sendFilter(HashMap<String, Object> param) {
        // The map is serialized to JSON and posted to open/neteasy/recordMsg.
        return getCommonService().sendFilter(param);
    }

    //获取oss token
    public static Call<BaseBean<OssToken>> getOssToken() {
        // GET open/oss/policy with no parameters. The response is parsed into OssToken.
        return getCommonService().getOssToken();
    }

    //获取文件预上传信息
    public static Call<BaseBean<FilePreBean>> getOssPreFileInfo(int count, String type) {
        // count and type go out as the form fields fileNumber and fileType.
        return getCommonService().getOssPreFileInfo(count, type);
    }

    //标星 收藏讨人厌
    public static Call<BaseBean<String>> setStar(HashMap<String, Object> param) {
        // JSON map posted to open/settings/star. The map's keys are sent exactly as the caller put
        // them.
        return getCommonService().setStar(param);
    }

    //加入黑名单
    public static Call<BaseBean<String>> joinBlackList(HashMap<String, Object> param) {
        // JSON map posted to open/settings/blacklist/add, with keys sent as given.
        return getCommonService().joinBlackList(param);
    }

    //移除黑名单
    public static Call<BaseBean<String>> removeBlackList(int id) {
        // The id fills the {id} path segment, so 42 gives DELETE open/settings/blacklist/del/42.
        return getCommonService().removeBlackList(id);
    }

    //获取好友/收藏讨人厌/黑名单
    public static Call<BaseBean<CommonList<FriendBean>>> getFriendList(int type) {
        // Types 0 and 1 both use user/user/selectAddressList, sending server type 1 and 2
        // respectively. Type 2 switches to open/settings/star/page with an empty orderBy. All
        // three ask for page 1 with a page size of 1000.
        if (type == 0)
            return getCommonService().getIMList(1, 1, 1000);
        else if (type == 1)
            return getCommonService().getIMList(2, 1, 1000);
        else if (type == 2)
            return getCommonService().getFriendList("", 1, 1000);
        // Any other type returns null without building a request, so callers must check the result
        // before enqueuing it.
        return null;
    }

    //获取常用语
    public static Call<BaseBean<CommonList<LanguageBean>>> getLanguageList() {
        // Requests only the first page of 20 entries with an empty orderBy, so phrases beyond 20
        // are not fetched by this call.
        return getCommonService().getLanguageList("", 1, 20);
    }

    //获取冻结详情
    public static Call<BaseBean<CommonList<FrozenBean>>> getFrozenList() {
        // Page 1 with a page size of 1000, so one request covers up to 1000 frozen entries.
        return getCommonService().getFrozenList(1, 1000);
    }

    //我的收藏
    public static Call<BaseBean<CommonList<CollectionRBean>>> getCollectRList(int currentPage) {
        // The caller tracks currentPage; the page size always comes from Constants.PAGE_SIZE.
        return getCommonService().getCollectRList(currentPage, Constants.PAGE_SIZE);
    }

    //获取我的简历投递信息
    public static Call<BaseBean<CommonList<CollectionRBean>>> getPostRecruitList(int pageNum) {
        // pageNum comes from the caller; the page size is fixed to Constants.PAGE_SIZE.
        return getCommonService().getPostRecruitList(pageNum, Constants.PAGE_SIZE);
    }

    //删除常用语
    public static Call<BaseBean<String>> delLanguageById(String id) {
        // The id fills {id} in open/greeting/delete/{id}, sent as HTTP DELETE.
        return getCommonService().delLanguageById(id);
    }

    //设置常用语为默认状态
    public static Call<BaseBean<String>> setDefaultLanguageById(String id) {
        // HTTP PUT with the id in the path and no body content.
        return getCommonService().setDefaultLanguageById(id);
    }

    //修改常用语
    public static Call<BaseBean<String>> updateLanguageById(LanguageBean languageBean) {
        // Gson writes the whole bean as JSON, and it is sent with PUT to open/greeting/update.
        return getCommonService().updateLanguageById(languageBean);
    }

    //增加常用语
    public static Call<BaseBean<String>> addLanguage(LanguageBean languageBean) {
        // Same JSON serialization as updateLanguageById, but POSTed to open/greeting/add.
        return getCommonService().addLanguage(languageBean);
    }

    //获取默认常用语
    public static Call<BaseBean<String>> getDefaultLanguage() {
        // Empty POST. The default phrase comes back as a String payload.
        return getCommonService().getDefaultLanguage();
    }

    //获取自我介绍
    public static Call<BaseBean<OtherInfoBean>> getOtherInfo(int id) {
        // The id goes out as a form field to user/user/selectImUserInfo.
        return getCommonService().getOtherInfo(id);
    }

    //获取所有活动
    public static Call<BaseBean<List<IndexActBean>>> getActData() {
        // Always sends form field type=1 to auth/basic/listActivitySet.
        return getCommonService().getActData(1);
    }

    //消息页得交易动态
    public static Call<BaseBean<List<TransactionBean>>> getTradingDynamicsData() {
        // GET user/home/trade/info with no parameters.
        return getCommonService().getTradingDynamicsData();
    }

    //榜单
    public static Call<BaseBean<List<RankBean>>> getRanking() {
        // GET user/home/income/rank with no parameters.
        return getCommonService().getRanking();
    }

    //我的活动
    public static Call<BaseBean<List<IndexActBean>>> getMyActData() {
        // Empty POST to user/user/myWindows. The payload type is the same as in getActData.
        return getCommonService().getMyActData();
    }

    //绑定角色
    public static Call<BaseBean<List<String>>> bindRole(int cCode, int uid) {
        // cCode goes out under the indexed form key roleGroupList[0].roleId, so each call carries
        // one role, alongside userId.
        return getCommonService().bindRole(cCode, uid);
    }

    //销售认领
    public static Call<BaseBean<List<String>>> bindSales(String id, String yard) {
        // yard is sent as claimYard next to employmentOrderNo.
        return getCommonService().bindSales(id, yard);
    }

    //切换角色
    public static Call<BaseBean<String>> changeRole(String id) {
        // Reads the access token from the saved login info and sends it as form field accessToken
        // together with roleId. Saved login info must exist before this is called.
        String access_token = InfoSaveUtil.getLoginInfo(App.applicationContext).getAccess_token();
        return getCommonService().changeRole(id, access_token);
    }

    //创业招聘
    public static Call<BaseBean<CommonList<RecruitmentBean>>> getRecruitmentList(HashMap<String, Object> params) {
        // Writes pageSize into the caller's map and replaces any value already there, so the map
        // is changed after the call. A null map throws NullPointerException here.
        params.put("pageSize", Constants.PAGE_SIZE);
        return getCommonService().getRecruitmentList(params);
    }

    //客户咨询费
    public static Call<BaseBean<CommonList<CustomerFeeBean>>> getCfList(int pageNum) {
        // pageNum comes from the caller; the page size comes from Constants.PAGE_SIZE.
        return getCommonService().getCfList(pageNum, Constants.PAGE_SIZE);
    }

    //修改密码
    public static Call<BaseBean<String>> modifyUserPwd(String pwd, String pwdOld) {
        // The new and old passwords go out as the form fields newPassword and oldPassword.
        return getCommonService().modifyUserPwd(pwd, pwdOld);
    }

    //获取设计作品标签数量
    public static Call<BaseBean<String>> getDesignWorksTag() {
        // Empty POST to user/user/countDesignWorkByUserId. The count arrives as a String.
        return getCommonService().getDesignWorksTag();
    }

    //自动问候
    public static Call<BaseBean<AutoGreet>> getAutoGreet() {
        // Empty POST to open/greeting/isAutoGreet, parsed into AutoGreet.
        return getCommonService().getAutoGreet();
    }

    //设置自动问候
    public static Call<BaseBean<String>> setAutoGreet(HashMap<String, Object> params) {
        // The map is posted as JSON to open/greeting/autoGreet.
        return getCommonService().setAutoGreet(params);
    }

    //获取招聘的标签
    public static Call<BaseBean<CollectTag>> getCollectTag(String id) {
        // The id is sent as recruitId to user/collect/recruit/hasCollect.
        return getCommonService().getCollectTag(id);
    }

    //收藏招聘
    public static Call<BaseBean<String>> collectResume(String id) {
        // The id is sent as recruitId to user/collect/recruit.
        return getCommonService().collectResume(id);
    }

    //取消招聘
    public static Call<BaseBean<String>> unCollectResume(String id) {
        // The id is sent as recruitId to user/collect/recruit/cancelCollect.
        return getCommonService().unCollectResume(id);
    }

    //发送我的证明
    public static Call<BaseBean<Map<String, String>>> sendResume(String id) {
        // recruitId goes to user/user/insertSendResume. The payload is a string-to-string map.
        return getCommonService().sendResume(id);
    }

    //设置是否接单
    public static Call<BaseBean<String>> setJobStatus(int status) {
        // The status int goes out as form field status.
        return getCommonService().setJobStatus(status);
    }

    /**
     * Posts userId to user/jobSessker/selectJobseekerUserBase and parses the payload as
     * ResumeInfo.
     */
    public static Call<BaseBean<ResumeInfo>> sendImResume(String userId) {
        return getCommonService().sendImResume(userId);
    }

    /**
     * Same path and field as sendImResume; only the Gson target type, PostResumeInfo, differs.
     */
    public static Call<BaseBean<PostResumeInfo>> postResume(String userId) {
        return getCommonService().postResume(userId);
    }

    //获取我的简历
    public static Call<BaseBean<MyResume>> getMyResume() {
        // Empty POST to user/jobSeeker/selectDesignerResume, parsed into MyResume.
        return getCommonService().getMyResume();
    }

    //创建我的意向岗位
    public static Call<BaseBean<String>> createPosition(String mySkill, String myPosition) {
        // The two strings go out as the form fields mySkilled and purposePosition.
        return getCommonService().createPosition(mySkill, myPosition);
    }

    //修改我的意向岗位
    public static Call<BaseBean<String>> updatePosition(int id, String mySkilled, String purposePosition) {
        // Same two fields as createPosition plus the numeric id of the entry being changed.
        return getCommonService().updatePosition(id, mySkilled, purposePosition);
    }

    //删除我的意向岗位
    public static Call<BaseBean<String>> deletePosition(int id) {
        // Only the id is sent.
        return getCommonService().deletePosition(id);
    }

    //创建学信
    public static Call<BaseBean<String>> createEdu(String school, String major, String xl, String beginDate, String endDate) {
        // The five strings map to schoolName, specialty, education, startDate and endDate.
        return getCommonService().createEdu(school, major, xl, beginDate, endDate);
    }

    //修改学历
    public static Call<BaseBean<String>> updateEdu(String id, String school, String major, String xl, String beginDate, String endDate) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id such as 12a,
        // before any Call is created.
        int iid = Integer.parseInt(id);
        return getCommonService().updateEdu(iid, school, major, xl, beginDate, endDate);
    }

    //删除学历
    public static Call<BaseBean<String>> deleteEdu(String id) {
        // The string id is converted the same way as in updateEdu, so a non-numeric id throws
        // before a request exists.
        int iid = Integer.parseInt(id);
        return getCommonService().deleteEdu(iid);
    }

    //创建工作经验
    public static Call<BaseBean<String>> createWork(String store, String category, String beginDate, String endDate, String workDesc) {
        // Rearranges the arguments to match the interface signature. Each value is a named form
        // field, so only the Java call order changes. category is sent as career.
        return getCommonService().createWork(beginDate, category, endDate, store, workDesc);
    }

    //修改工作经验
    public static Call<BaseBean<String>> updateWork(String id, String store, String category, String beginDate, String endDate, String workDesc) {
        // Parses the id as in updateEdu, then passes the fields in the interface's order.
        int iid = Integer.parseInt(id);
        return getCommonService().updateWork(iid, beginDate, category, endDate, store, workDesc);
    }

    //删除工作经验
    public static Call<BaseBean<String>> deleteWork(String id) {
        // A non-numeric id throws NumberFormatException here.
        int iid = Integer.parseInt(id);
        return getCommonService().deleteWork(iid);
    }

    //修改作品详情
    public static Call<BaseBean<String>> updateIntroduceUrl(String s) {
        // Posts artWorkUrl to user/jobSeeker/createDesignerResume, the same path
        // updateIntroduceInfo uses with a different field.
        return getCommonService().updateIntroduceUrl(s);
    }

    //自动接受优先订单
    public static Call<BaseBean<String>> updateIsOrderPreference(int isOrderPreference) {
        // The int goes out as form field isOrderPreference.
        return getCommonService().updateIsOrderPreference(isOrderPreference);
    }

    //是否开启工作效率
    public static Call<BaseBean<List<WorkSet>>> getWorkEffData(String jobGrade) {
        // jobGrade is sent as jobseekerGrade.
        return getCommonService().getWorkEffData(jobGrade);
    }

    //查看自己的工作效率
    public static Call<BaseBean<List<WorkSet>>> lookWorkEffData(boolean open, String id, String uid) {
        // When open is true, only id is used, sent as employmentOrderNo to the order endpoint, and
        // uid is ignored. When false, id goes out as roleId and uid as userId.
        return open ? getCommonService().getWorkEffDataInOrder(id)
                : getCommonService().lookWorkEffData(id, uid);
    }

    //发送工作时间
    public static Call<BaseBean<String>> sendWorkEffData(List<WorkSet> work) {
        // Gson writes the list as a JSON array body.
        return getCommonService().sendWorkEffData(work);
    }

    //自动接受订单时间
    public static Call<BaseBean<String>> setAutoAcceptTime(int workTime) {
        // workTime is sent as an int form field.
        return getCommonService().setAutoAcceptTime(workTime);
    }

    //是否自动接受订单
    public static Call<BaseBean<String>> setAutoAcceptOrder(int automaticOrder) {
        // The flag is sent as isAutomaticOrder.
        return getCommonService().setAutoAcceptOrder(automaticOrder);
    }

    //修改个人介绍
    public static Call<BaseBean<String>> updateIntroduceInfo(String introduce) {
        // Shares its path with updateIntroduceUrl but carries only the introduce field.
        return getCommonService().updateIntroduceInfo(introduce);
    }

    //修改专业技能标签
    public static Call<BaseBean<String>> updateSkillsAbel(String tags) {
        // All tags travel as one string form field.
        return getCommonService().updateSkillsAbel(tags);
    }

    //token刷新
    public static Call<BaseBean<LoginBean>> refreshToken(String accessToken, String refreshToken, String userId) {
        // All three values go out as form fields to auth/basic/refreshToken. The new tokens come
        // back as LoginBean, the same type the login calls return.
        return getCommonService().refreshToken(accessToken, refreshToken, userId);
    }

    //订单列表
    public static Call<BaseBean<CommonList<OrderInfo>>> getOrderList(int orderStatus, int pageNum) {
        // orderStatus and pageNum come from the caller; the page size is Constants.PAGE_SIZE.
        return getCommonService().getOrderList(orderStatus, pageNum, Constants.PAGE_SIZE);
    }

    //接受订单
    public static Call<BaseBean<String>> acceptOrder(String oCode, int workTimeType) {
        // oCode is sent as employmentOrderNo together with workTimeType.
        return getCommonService().acceptOrder(oCode, workTimeType);
    }

    //拒绝订单
    public static Call<BaseBean<String>> refuseOrder(String oCode) {
        // oCode is sent as employmentOrderNo to user/order/refuseEmploymentOrder.
        return getCommonService().refuseOrder(oCode);
    }

    //接受辞退
    public static Call<BaseBean<String>> acceptDiamissal(String oCode) {
        // oCode is sent as employmentOrderNo to user/user/jobSeekerAgreeDismissal.
        return getCommonService().acceptDiamissal(oCode);
    }

    //接受Blt
    public static Call<BaseBean<String>> acceptBlt(int state) {
        // The int is boxed to Integer for the isClickGuestEmployer field.
        return getCommonService().acceptBlt(state);
    }

    //删除评分图片
    public static Call<BaseBean<String>> deletePicUrl(String[] url) {
        // Wraps the array under the key paths, so Gson sends {"paths":["a","b"]} for two paths.
        HashMap<String, String[]> param = new HashMap<>();
        param.put("paths", url);
        return getCommonService().deletePicUrl(param);
    }

    //设计评星
    public static Call<BaseBean<String>> sendRating(HashMap<String, String[]> param, boolean isUpgrade) {
        // isUpgrade true uses user/user/designerUpgradeUploading and false uses
        // user/user/worksUploading. Both send the map as JSON.
        return isUpgrade ? getCommonService().sendRatingUpdate(param) : getCommonService().sendRating(param);
    }

    //二次稿
    public static Call<BaseBean<String>> secondRating() {
        // Empty POST to user/user/worksAgainUploading.
        return getCommonService().secondRating();
    }

    //修改期望薪资
    public static Call<BaseBean<String>> updateWage(int salary, boolean isUpgrade) {
        // isUpgrade picks updateDesignerExpectedSalary over updateDesignerPayLevels. Both send the
        // value as expectedSalary.
        return isUpgrade ? getCommonService().updateWage2(salary) : getCommonService().updateWage(salary);
    }

    //设计评分状态
    public static Call<BaseBean<RatingStateBean>> getRatingStatus() {
        // Empty POST to user/user/designerIsCheckStatus, parsed into RatingStateBean.
        return getCommonService().getRatingStatus();
    }

    // 设计评分积分
    public static Call<BaseBean<RatingScoreBean>> getDesignerScore(boolean isUpgrade) {
        // isUpgrade selects the upgrade score endpoint. Both paths parse into RatingScoreBean.
        return isUpgrade ? getCommonService().getDesignerScoreUpgrade() : getCommonService().getDesignerScore();
    }

    //发布作品
    public static Call<BaseBean<String>> sendWorks(WorksBean body) {
        // The WorksBean is serialized to JSON and posted to user/user/publishWork.
        return getCommonService().sendWorks(body);
    }

    //修改作品
    public static Call<BaseBean<String>> updateWorks(WorksBean body) {
        // Same body type as sendWorks, sent to user/user/updateDesignerWorks.
        return getCommonService().updateWorks(body);
    }

    //已发布作品数量
    public static Call<BaseBean<String>> getWorksCount() {
        // The count arrives as a String payload.
        return getCommonService().getWorksCount();
    }

    //获取作品列表
    public static Call<BaseBean<CommonList<WorksResult>>> getWorksList() {
        // Page 1 with a page size of 1000, so a single request returns up to 1000 works.
        int page = 1;
        int all = 1000;
        return getCommonService().getWorksList(page, all);
    }

    //删除作品
    public static Call<BaseBean<String>> deleteWorks(Long id) {
        // The id fills the {id} path segment. A null Long fails when Retrofit builds the request,
        // because path values must not be null.
        return getCommonService().deleteWorks(id);
    }

    //设置作品置顶
    public static Call<BaseBean<String>> setWorksTop(Long id, int isTop) {
        // id and isTop are sent as form fields, with the Long written as its decimal text.
        return getCommonService().setWorksTop(id, isTop);
    }

    //设置打卡位置
    public static Call<BaseBean<String>> setPunchLocation(HashMap<String, Object> params) {
        // JSON body from the map to user/user/attend/setLocation.
        return getCommonService().setPunchLocation(params);
    }

    //新获取订单详情（包含设计师工作状态）
    public static Call<BaseBean<OrderDetailBean>> getOrderDetail(String id) {
        // The order number is sent as employmentOrderNo.
        return getCommonService().getOrderDetail(id);
    }

    //获取旷工记录
    public static Call<BaseBean<List<Dic>>> getAttendance(String id) {
        // Sends the same employmentOrderNo field to user/order/employmentOrder/deduct and gets
        // back a list of Dic.
        return getCommonService().getAttendance(id);
    }

    //通过id获取作品详情
    public static Call<BaseBean<WorksBean>> getWorksById(int id) {
        // The int id is sent as a form field.
        return getCommonService().getWorksById(id);
    }

    //获取APP版本更新
    public static Call<BaseBean<VersionBean>> getAppVersion() {
        // The version form field is a fixed string literal, not read from the package, so it
        // changes only when this line is edited.
        String v = "1.2.41";
        return getCommonService().getAppVersion(v);
    }

    //获取打卡位置
    public static Call<BaseBean<PunchLocationBean>> getPunchLocation() {
        // Empty POST to user/user/attend/getLocation.
        return getCommonService().getPunchLocation();
    }

    //获取未读数量
    public static Call<BaseBean<WorkUnRead>> getWorkData() {
        // Empty POST to user/jobseeker/jobseekerManage, parsed into WorkUnRead.
        return getCommonService().getWorkData();
    }

    //获取上班工作打卡信息
    public static Call<BaseBean<EmployerPunchInfo>> getEmployerInfo() {
        // Empty POST to user/user/attend/manage.
        return getCommonService().getEmployerInfo();
    }

    //获取一键打卡列表
    public static Call<BaseBean<CanPunchInfo>> getCanPunchList() {
        // Empty POST to user/user/attend/oneKeyClockPage.
        return getCommonService().getCanPunchList();
    }

    //我的钱包
    public static Call<BaseBean<WalletInfo>> getMyWallet() {
        // Empty POST. The wallet payload is parsed into WalletInfo.
        return getCommonService().getMyWallet();
    }

    //可请假订单列表
    public static Call<BaseBean<List<CanLeaveInfo>>> getCanLeaveList() {
        // Empty POST. The payload is a list of CanLeaveInfo.
        return getCommonService().getCanLeaveList();
    }

    //春节假列表
    public static Call<BaseBean<List<SpringFesLeaveInfo>>> getSpringLeaveList() {
        // Empty POST to user/order/delay/list/employer. Not to be confused with the int overload,
        // which posts to user/order/delay/list.
        return getCommonService().getSpringLeaveList();
    }

    //获取请假详情
    public static Call<BaseBean<LeaveDetail>> getLeaveDetail(int applyId) {
        // Sends type 1 to user/user/leave/employee/detail. getReplacePunchDetail uses the same
        // endpoint with type 2, and both parse into LeaveDetail.
        return getCommonService().getLeaveDetail(applyId, 1);
    }

    //获取补打卡详情
    public static Call<BaseBean<LeaveDetail>> getReplacePunchDetail(int applyId) {
        // Type 2 on the same detail endpoint as getLeaveDetail.
        return getCommonService().getLeaveDetail(applyId, 2);
    }

    //春节假详情
    public static Call<BaseBean<SpringLeaveDetail>> getSpringLeaveDetail(int id) {
        // The id is sent as delayId.
        return getCommonService().getSpringLeaveDetail(id);
    }

    //取消请假申请
    public static Call<BaseBean<String>> cancelLeaveById(int id) {
        // The id is sent as applicationId.
        return getCommonService().cancelLeaveById(id);
    }

    //取消补打卡申请
    public static Call<BaseBean<String>> cancelReplacePunchById(int id) {
        // Here the form field is named id, unlike the applicationId used by cancelLeaveById.
        return getCommonService().cancelReplacePunchById(id);
    }

    //一键打卡
    public static Call<BaseBean<String>> oneKeyClock(HashMap<String, String> param) {
        // The string map is sent as JSON. Every value is a String, so Gson writes each one quoted.
        return getCommonService().oneKeyClock(param);
    }

    //获取请假review状态列表
    public static Call<BaseBean<CommonList<LeaveBean>>> getLeaveList(int status, int page) {
        // For status 1 and page 2, Gson writes {"leaveStatus":1,"pageNum":2,"pageSize":N}, where N
        // is Constants.PAGE_SIZE. The numbers are unquoted because the values are Integers.
        HashMap<String, Object> param = new HashMap<>();
        param.put("leaveStatus", status);
        param.put("pageNum", page);
        param.put("pageSize", Constants.PAGE_SIZE);
        return getCommonService().getLeaveList(param);
    }

    //获取补打卡列表
    public static Call<BaseBean<CommonList<LeaveBean>>> getLeaveList2(int status, int page) {
        // Builds the same map as getLeaveList but posts it to the v2 list path.
        HashMap<String, Object> param = new HashMap<>();
        param.put("leaveStatus", status);
        param.put("pageNum", page);
        param.put("pageSize", Constants.PAGE_SIZE);
        return getCommonService().getLeaveList2(param);
    }

    //获取春节假列表
    public static Call<BaseBean<List<SpringLeaveBean>>> getSpringLeaveList(int id) {
        // The id argument is sent as the status form field.
        return getCommonService().getSpringLeaveList(id);
    }

    //获取请假天数
    public static Call<BaseBean<LeaveDays>> getLeaveDays(HashMap<String, Object> params) {
        // The map is posted as JSON to user/user/leave/employee/checkDays, and the result is
        // parsed into LeaveDays.
        return getCommonService().getLeaveDays(params);
    }

    //获取春节假
    public static Call<BaseBean<String>> getSpringLeaveDays(HashMap<String, Object> params) {
        // JSON map to user/order/delay/data/verify. The payload is a String.
        return getCommonService().getSpringLeaveDays(params);
    }

    //请假申请
    public static Call<BaseBean<Map<String, String>>> applyLeave(HashMap<String, Object> params) {
        // JSON map. The result is a string-to-string map.
        return getCommonService().applyLeave(params);
    }

    //春节假申请
    public static Call<BaseBean<String>> applySpringLeave(HashMap<String, Object> param) {
        // JSON map posted to user/order/delay/submit.
        return getCommonService().applySpringLeave(param);
    }

    //发送反馈以及上传图片
    public static Call<BaseBean<String>> sendFeedback(String content, String json) {
        // A null json picks the overload without the url field. Otherwise json is sent as url next
        // to content.
        return json == null ? getCommonService().sendFeedback(content) : getCommonService().sendFeedback(content, json);
    }

    //获取钱包明细
    public static Call<BaseBean<List<WalletDetailsInfo>>> getWalletDetails(String date) {
        // A null date posts with no body and no timeDay field. Otherwise date goes out as timeDay.
        if (date == null) {
            return getCommonService().getWalletDetails();
        } else {
            return getCommonService().getWalletDetails(date);
        }
    }

    //设计工位页面得出站资金
    public static Call<BaseBean<List<StationList.ListBean>>> getStationFeeList(String date) {
        // date is sent as month to user/workstation/personal/record.
        return getCommonService().getStationFeeList(date);
    }

    //钱包详情
    public static Call<BaseBean<BillingDetailsInfo>> getBillingDetails(int id, int type) {
        // id and type are both sent as form fields.
        return getCommonService().getBillingDetails(id, type);
    }

    //获取提成
    public static Call<BaseBean<Map<String, String>>> getComminssion() {
        // Empty POST to user/jobseeker/getCommission. The payload is a string map.
        return getCommonService().getComminssion();
    }

    /**
     * Delegates to getEquityData at user/jobseeker/getRightCenter, parsed into EquityData.
     */
    public static Call<BaseBean<EquityData>> getComminssion2() {
        return getCommonService().getEquityData();
    }

    //设计师申请退保证金
    public static Call<BaseBean<String>> returnMargin() {
        // Empty POST to user/pay/depositRefund.
        return getCommonService().returnMargin();
    }

    /**
     * Posts the reason as returnReason to a different path, user/user/applicationForRefund.
     */
    public static Call<BaseBean<String>> returnMargin2(String reson) {
        return getCommonService().returnMargin2(reson);
    }

    //获取交保证金code
    public static Call<BaseBean<String>> getMarginCode() {
        // Empty POST to user/pay/deposit. The payload is a String.
        return getCommonService().getMarginCode();
    }

    //获取退保证金的支付天中
    public static Call<BaseBean<String>> getAliPayInfo(String no) {
        // no is sent as outTradeNo.
        return getCommonService().getAliPayInfo(no);
    }

    //获取微信提现的支付天中
    public static Call<BaseBean<WXPayOrderBean>> getWxPayInfo(String no) {
        // Delegates to getWxPayMessage with no as outTradeNo. The payload is parsed into
        // WXPayOrderBean.
        return getCommonService().getWxPayMessage(no);
    }

    //保证金支付完成
    public static Call<BaseBean<String>> payBalance(String code, String userId) {
        // code goes out as outTradeNo, alongside userId.
        return getCommonService().payBalance(code, userId);
    }

    //提现
    public static Call<BaseBean<String>> withDraw(long deviceId, String account, String amount, String userName, String smsCode) {
        // deviceId travels as a request header; the other values go as form fields to
        // auth/user/cashWithdrawal.
        return getCommonService().withDraw(deviceId, account, amount, userName, smsCode);
    }

    //月报
    public static Call<BaseBean<MonthStatisticsInfo>> monthReport(HashMap<String, Object> params) {
        // JSON map. The payload is parsed into MonthStatisticsInfo.
        return getCommonService().monthReport(params);
    }

    //在岗打卡
    public static Call<BaseBean<ComPunchInfo>> getPunchDataByNo(String no) {
        // no is sent as form field employmentOrderNo.
        return getCommonService().getPunchDataByNo(no);
    }

    //设置好友备注
    public static Call<BaseBean<String>> setFriendAlias(String alias, String friendId) {
        // friendId is sent as beAliasUserId.
        return getCommonService().setFriendAlias(alias, friendId);
    }

    //发起申诉
    public static Call<BaseBean<String>> addAppeal(String paidOut, String appealReason, String employmentOrderNo, String phone, String qq) {
        // A null qq uses the four-field overload; otherwise qq is added as a fifth field. paidOut
        // goes out as appealMoney.
        return qq == null ? getCommonService().addAppeal(paidOut, appealReason, employmentOrderNo, phone)
                : getCommonService().addAppeal(paidOut, appealReason, employmentOrderNo, phone, qq);
    }

    //设置信投价格（设计师阶段和信投价格）
    public static Call<BaseBean<TierSalaryInfo>> getDesignerSalary() {
        // Empty POST. The payload is parsed into TierSalaryInfo.
        return getCommonService().getDesignerSalary();
    }

    /**
     * salary is sent as expectedSalary to user/jobseeker/setJobSeekerExpectedSalary.
     */
    public static Call<BaseBean<String>> setDesignerSalary(int salary) {
        return getCommonService().setDesignerSalary(salary);
    }

    //获取认证信息
    public static Call<BaseBean<Map<String, String>>> getRatingInfo() {
        // Empty POST to user/user/selectWorksVerifyInfo. The payload is a string map.
        return getCommonService().getRatingInfo();
    }

    //地址弹窗
    public static Call<BaseBean<List<ProvinceData>>> getAddressList() {
        // GET user/province/city/district with no parameters.
        return getCommonService().getAddressList();
    }

    //角色管理
    public static Call<BaseBean<List<RoleData>>> getRoleData() {
        // GET user/role/getAppRole without a userId query.
        return getCommonService().getRoleData();
    }

    //获取指定用户的角色
    public static Call<BaseBean<List<RoleData>>> getRoleData(String userId) {
        // Adds userId as a query parameter to the same GET path as the no-argument overload.
        return getCommonService().getRoleData(userId);
    }

    //获取和好友关系
    public static Call<BaseBean<List<RelaShip>>> getRelationship(String id) {
        // friendId is sent as a form field.
        return getCommonService().getRelationship(id);
    }

    //获取补贴金
    public static Call<BaseBean<StationList>> getStationFee() {
        // Empty POST to user/workstation/personal/freeze/record.
        return getCommonService().getStationFee();
    }

    //用户获取投诉订单
    public static Call<BaseBean<CommonList<ComplaintBean>>> getComplaintsList(int pageNum) {
        // pageNum comes from the caller; the page size is Constants.PAGE_SIZE.
        return getCommonService().getComplaintsList(pageNum, Constants.PAGE_SIZE);
    }

    //欢迎页获取图片
    public static Call<BaseBean<List<IndexActBean>>> getWelcomePic() {
        // Sends activityType 1 and type 1 to user/home/guide.
        return getCommonService().getWelcomePic(1, 1);
    }

    //获取补打卡次数
    public static Call<BaseBean<ReplaceTimes>> getReplaceTimes(String no) {
        // no is sent as employmentOrderNo.
        return getCommonService().getReplaceTimes(no);
    }

    //发送申请补打卡
    public static Call<BaseBean<String>> sendReplacePunch(HashMap<String, Object> params) {
        // JSON map posted to user/user/attend/patchAttend.
        return getCommonService().sendReplacePunch(params);
    }

    //销售信息
    public static Call<BaseBean<SalesInfo>> getSalesInfo() {
        // Empty POST to user/sales/info.
        return getCommonService().getSalesInfo();
    }

    //获取诚信
    public static Call<BaseBean<Map<String, String>>> getWithdrawInfo() {
        // Empty POST to user/withdrawal/info.
        return getCommonService().getWithdrawInfo();
    }

    //获取是否活动中
    public static Call<BaseBean<String>> getIsPreAct() {
        // Empty POST to user/home/is4thActivity. The payload is a String.
        return getCommonService().getIsPreAct();
    }

    //获取求职得缘由信息统计
    public static Call<BaseBean<Map<String, String>>> getObtainEmployment(String friendId) {
        // friendId is sent as a form field to user/user/getImFriendDetail.
        return getCommonService().getObtainEmployment(friendId);
    }

    private interface CommonService {
        /**
         * Prefix joined to paths at compile time, so HOME + "user/resetLoginPwd" becomes
         * user/user/resetLoginPwd. Annotation values must be constants, and interface fields are
         * implicitly static final, so the concatenation is allowed.
         */
        String HOME = "user/";
        /**
         * Prefix for the open/ paths, used the same way as HOME.
         */
        String HOME_TWO = "open/";

        @FormUrlEncoded
        @POST("auth/auth/code/sms")//获取验证码
        Call<BaseBean<Boolean>> getCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("auth/auth/code/sms")
        Call<BaseBean<Boolean>> getCode(@Field("phone") String phone, @Field("withdraw_sms_code") String code);

        @FormUrlEncoded
        @POST("auth/basic/checkPhone")//验证帐号是否注册
        Call<BaseBean<CheckPhoneBean>> checkAccountIsExit(@Field("phone") String phone);

        @FormUrlEncoded
        @POST(HOME + "user/resetLoginPwd")//重置密码
        Call<BaseBean<Boolean>> setPwd(@Field("newPassword") String pwd);

        /**
         * This overload and the next share a path; the next one adds userSource. The deviceId
         * header is written from the long value as text.
         */
        @FormUrlEncoded
        @POST("auth/auth/mobile")//验证码登录
        Call<BaseBean<LoginBean>> loginWithCode(@Header("deviceId") long deviceId, @Field("phone") String phone, @Field("smsCode") String code,
                                                @Field("type") int type, @Field("mac") String mac);

        @FormUrlEncoded
        @POST("auth/auth/mobile")//验证码登录
        Call<BaseBean<LoginBean>> loginWithCode(@Header("deviceId") long deviceId, @Field("phone") String phone, @Field("smsCode") String code,
                                                @Field("type") int type, @Field("userSource") String source, @Field("mac") String mac);

        /**
         * username carries the phone number that the wrapper passes in.
         */
        @FormUrlEncoded
        @POST("auth/auth/form")//密码登录
        Call<BaseBean<LoginBean>> loginWithPwd(@Field("username") String username, @Field("password") String pwd, @Field("type") int type, @Field("mac") String mac);

        @POST(HOME_TWO + "alipay/account/info")//获取支付宝账号
        Call<BaseBean<String>> getZfb();

        @POST(HOME + "user/appLoginAfter")//登录后信息
        Call<BaseBean<LoginAfterBean>> getLoginAfter();

        @POST(HOME + "jobSeeker/selectUserBaseInfoJobSeeker")//获取个人信息
        Call<BaseBean<MyInfo>> getMyInfo();

        @POST(HOME + "user/listCategory")//获取职业列表
        Call<BaseBean<String[]>> getIndustry();

        /**
         * Query parameters are appended to the URL rather than sent in a body.
         */
        @GET("auth/basic/getAllDic")//获取所有字典
        Call<BaseBean<DicBean>> getAllDic(@Query("version") int version, @Query("roleId") int roleId);

        @POST(HOME_TWO + "neteasy/getFilterRedis")//获取集合
        Call<BaseBean<List<FilterList>>> getAllFilter();

        @POST(HOME_TWO + "alipay/certificateCallback")//获取支付宝认证结果
        Call<BaseBean<Boolean>> getCerCallBack();

        /**
         * DELETE with no body.
         */
        @DELETE("auth/user/logout")//登出
        Call<BaseBean> logout();

        @POST("open/payment/advancePay")//获取alipay前置信息
        Call<BaseBean<String>> getAliPay(@Body HashMap<String, Object> param);

        /**
         * Takes a prebuilt RequestBody, so its content type comes from getRequestBody, not from
         * Retrofit.
         */
        @POST(HOME_TWO + "oss/uploadFile")//上传图片
        Call<BaseBean<OssBean>> getOSSUrl(@Body RequestBody data);

        @FormUrlEncoded
        @POST(HOME_TWO + "alipay/payment/returnCall")//支付宝支付结果
        Call<BaseBean<String>> sendAliPayResult(@Field("aliPayResult") String data);

        @FormUrlEncoded
        @POST(HOME + "sales/orderClaim")//已签订待上班订单询单
        Call<BaseBean<String>> SendOrderCode(@Field("employmentOrderNo") String code);

        @POST(HOME + "user/updateUserBaseInfo")//更新信息
        Call<BaseBean<String>> updateInfo(@Body HashMap<String, Object> param);

        @FormUrlEncoded
        @POST(HOME + "user/insterUserIdCard")//人脸识别
        Call<BaseBean<String>> getFaceUrl(@Field("idCard") String idCard, @Field("realname") String name, @Field("type") int type);

        @POST(HOME + "user/insertReport")//举报
        Call<BaseBean> report(@Body HashMap<String, Object> param);

        @POST("open/neteasy/recordMsg")//发送新屏蔽词
        Call<BaseBean<String>> sendFilter(@Body HashMap<String, Object> param);

        @GET(HOME_TWO + "oss/policy")//获取oss token
        Call<BaseBean<OssToken>> getOssToken();

        @FormUrlEncoded
        @POST(HOME_TWO + "oss/preUpfile")//获取文件预上传信息
        Call<BaseBean<FilePreBean>> getOssPreFileInfo(@Field("fileNumber") int count, @Field("fileType") String type);

        @POST(HOME_TWO + "settings/star")//标星 收藏讨人厌
        Call<BaseBean<String>> setStar(@Body HashMap<String, Object> param);

        @POST(HOME_TWO + "settings/blacklist/add")//加入黑名单
        Call<BaseBean<String>> joinBlackList(@Body HashMap<String, Object> param);

        @DELETE(HOME_TWO + "settings/blacklist/del/{id}")//移除黑名单
        Call<BaseBean<String>> removeBlackList(@Path("id") int id);

        /**
         * type selects which list the server returns; getFriendList passes 1 or 2.
         */
        @FormUrlEncoded
        @POST(HOME + "user/selectAddressList")//获取好友收藏讨人厌黑名单
        Call<BaseBean<CommonList<FriendBean>>> getIMList(@Field("type") int type, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME_TWO + "settings/star/page")
        Call<BaseBean<CommonList<FriendBean>>> getFriendList(@Field("orderBy") String orderBy, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME_TWO + "greeting/")//获取常用语
        Call<BaseBean<CommonList<LanguageBean>>> getLanguageList(@Field("orderBy") String orderBy, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/selectWalletDisabledDetailVo")//获取冻结列表
        Call<BaseBean<CommonList<FrozenBean>>> getFrozenList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME + "collect/jobseekerCollectRecruitList")//我的已收藏
        Call<BaseBean<CommonList<CollectionRBean>>> getCollectRList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/sendSresumeListVo")//我投递的简历
        Call<BaseBean<CommonList<CollectionRBean>>> getPostRecruitList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @DELETE(HOME_TWO + "greeting/delete/{id}")//删除常用语
        Call<BaseBean<String>> delLanguageById(@Path("id") String id);

        /**
         * PUT with only a path parameter, so the body is empty.
         */
        @PUT(HOME_TWO + "greeting/setDefault/{id}")//设置默认常用语
        Call<BaseBean<String>> setDefaultLanguageById(@Path("id") String id);

        @PUT(HOME_TWO + "greeting/update")//修改常用语
        Call<BaseBean<String>> updateLanguageById(@Body LanguageBean bean);

        @POST(HOME_TWO + "greeting/add")//增加常用语
        Call<BaseBean<String>> addLanguage(@Body LanguageBean bean);

        @POST(HOME_TWO + "greeting/default")//获取默认常用语
        Call<BaseBean<String>> getDefaultLanguage();

        @FormUrlEncoded
        @POST(HOME + "user/selectImUserInfo")//获取自我介绍
        Call<BaseBean<OtherInfoBean>> getOtherInfo(@Field("id") int id);

        @FormUrlEncoded
        @POST("auth/basic/listActivitySet")//首页活动
        Call<BaseBean<List<IndexActBean>>> getActData(@Field("type") int type);

        @GET(HOME + "home/trade/info")//交易动态
        Call<BaseBean<List<TransactionBean>>> getTradingDynamicsData();

        @GET(HOME + "home/income/rank")//排行榜
        Call<BaseBean<List<RankBean>>> getRanking();

        @POST(HOME + "user/myWindows")//我的参与
        Call<BaseBean<List<IndexActBean>>> getMyActData();

        /**
         * The indexed name is percent-encoded in the form body, giving
         * roleGroupList%5B0%5D.roleId=5 for role 5.
         */
        @FormUrlEncoded
        @POST(HOME + "user/bindUserRoles")//绑定角色
        Call<BaseBean<List<String>>> bindRole(@Field("roleGroupList[0].roleId") int roleGroupList, @Field("userId") int userId);

        @FormUrlEncoded
        @POST(HOME + "sales/affirmClaim")//销售认领
        Call<BaseBean<List<String>>> bindSales(@Field("employmentOrderNo") String id, @Field("claimYard") String claimYard);

        @FormUrlEncoded
        @POST(HOME + "user/changeUserRole")//切换角色
        Call<BaseBean<String>> changeRole(@Field("roleId") String id, @Field("accessToken") String accessToken);

        @POST(HOME + "home/selectIsNotJobRecruitList")//创业招聘
        Call<BaseBean<CommonList<RecruitmentBean>>> getRecruitmentList(@Body HashMap<String, Object> params);

        @FormUrlEncoded
        @POST(HOME + "employer/guest/selectGuestFeeEmployerList")//客户咨询费
        Call<BaseBean<CommonList<CustomerFeeBean>>> getCfList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME + "user/modifyUserPwd")//修改密码
        Call<BaseBean<String>> modifyUserPwd(@Field("newPassword") String pwd, @Field("oldPassword") String pwdOld);

        @POST(HOME + "user/countDesignWorkByUserId")//获取设计作品数量
        Call<BaseBean<String>> getDesignWorksTag();

        @POST(HOME_TWO + "greeting/isAutoGreet")//获取自动问候
        Call<BaseBean<AutoGreet>> getAutoGreet();

        @POST(HOME_TWO + "greeting/autoGreet")//设置自动问候
        Call<BaseBean<String>> setAutoGreet(@Body HashMap<String, Object> params);

        @FormUrlEncoded
        @POST(HOME + "collect/recruit/hasCollect")//收藏标签
        Call<BaseBean<CollectTag>> getCollectTag(@Field("recruitId") String id);

        @FormUrlEncoded
        @POST(HOME + "collect/recruit")//收藏
        Call<BaseBean<String>> collectResume(@Field("recruitId") String id);

        @FormUrlEncoded
        @POST(HOME + "collect/recruit/cancelCollect")//取消收藏
        Call<BaseBean<String>> unCollectResume(@Field("recruitId") String id);

        @FormUrlEncoded
        @POST(HOME + "user/insertSendResume")//发送我的证明
        Call<BaseBean<Map<String, String>>> sendResume(@Field("recruitId") String id);

        @FormUrlEncoded
        @POST(HOME + "user/isJobStatus")//设置是否接单
        Call<BaseBean<String>> setJobStatus(@Field("status") int status);

        /**
         * This method and the next post the same path and field; only the return type, and so the
         * Gson target, differs.
         */
        @FormUrlEncoded
        @POST(HOME + "jobSessker/selectJobseekerUserBase")//获取IM端简历
        Call<BaseBean<ResumeInfo>> sendImResume(@Field("userId") String userId);

        @FormUrlEncoded
        @POST(HOME + "jobSessker/selectJobseekerUserBase")//获取投递的简历信息
        Call<BaseBean<PostResumeInfo>> postResume(@Field("userId") String userId);

        @POST(HOME + "jobSeeker/selectDesignerResume")//获取我的简历
        Call<BaseBean<MyResume>> getMyResume();

        @FormUrlEncoded
        @POST(HOME + "jobSeeker/insertPurposePosition")//创建我的意向岗位
        Call<BaseBean<String>> createPosition(@Field("mySkilled") String mySkill, @Field("purposePosition") String myPosition);

        @FormUrlEncoded
        @POST(HOME + "jobSeeker/updatePurposePosition")//修改我的意向岗位
        Call<BaseBean<String>> updatePosition(@Field("id") int id, @Field("mySkilled") String mySkilled, @Field("purposePosition") String purposePosition);

        @FormUrlEncoded
        @POST(HOME + "jobSeeker/deletePurposePosition")//删除我的意向岗位
        Call<BaseBean<String>> deletePosition(@Field("id") int id);

        @FormUrlEncoded
        @POST(HOME + "designer/insertJobseekerEducation")//创建学信
        Call<BaseBean<String>> createEdu(@Field("schoolName") String school, @Field("specialty") String major,
                                         @Field("education") String xl, @Field("startDate") String beginDate, @Field("endDate") String endDate);

        @FormUrlEncoded
        @POST(HOME + "designer/updateJobseekerEducation")//修改学历
        Call<BaseBean<String>> updateEdu(@Field("id") int id, @Field("schoolName") String school, @Field("specialty") String major,
                                         @Field("education") String xl, @Field("startDate") String beginDate, @Field("endDate") String endDate);

        @FormUrlEncoded
        @POST(HOME + "designer/deleteJobseekerEducation")//删除学历
        Call<BaseBean<String>> deleteEdu(@Field("id") int id);

        /**
         * Parameter order differs from ApiUtil.createWork, which rearranges its arguments to
         * match.
         */
        @FormUrlEncoded
        @POST(HOME + "designer/insertJobseekerResume")//创建工作经验
        Call<BaseBean<String>> createWork(@Field("beginDate") String beginDate, @Field("career") String category, @Field("endDate") String endDate,
                                          @Field("storeName") String store, @Field("workDesc") String workDesc);

        @FormUrlEncoded
        @POST(HOME + "designer/updateJobseekerResume")//修改工作经验
        Call<BaseBean<String>> updateWork(@Field("id") int id, @Field("beginDate") String beginDate, @Field("career") String category, @Field("endDate") String endDate,
                                          @Field("storeName") String store, @Field("workDesc") String workDesc);

        @FormUrlEncoded
        @POST(HOME + "designer/deleteJobseekerResume")//删除工作经验
        Call<BaseBean<String>> deleteWork(@Field("id") int id);

        /**
         * Shares its path with updateIntroduceInfo; each sends one different field.
         */
        @FormUrlEncoded
        @POST(HOME + "jobSeeker/createDesignerResume")//修改作品详情
        Call<BaseBean<String>> updateIntroduceUrl(@Field("artWorkUrl") String artWorkUrl);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/updateIsOrderPreference")//自动接受优先订单
        Call<BaseBean<String>> updateIsOrderPreference(@Field("isOrderPreference") int isOrderPreference);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/workEfficientTemplate")//获取效率模板
        Call<BaseBean<List<WorkSet>>> getWorkEffData(@Field("jobseekerGrade") String jobseekerGrade);

        @FormUrlEncoded
        @POST(HOME + "order/employment/workEfficiency")//获取效率模板（订单里）
        Call<BaseBean<List<WorkSet>>> getWorkEffDataInOrder(@Field("employmentOrderNo") String id);

        @FormUrlEncoded
        @POST(HOME + "home/selectJobseekerWorkEfficientTemplate")//查看自己的工作效率
        Call<BaseBean<List<WorkSet>>> lookWorkEffData(@Field("roleId") String id, @Field("userId") String userId);

        /**
         * The list is sent as a JSON array.
         */
        @POST(HOME + "jobseeker/setWorkEfficient")//发送工作时间
        Call<BaseBean<String>> sendWorkEffData(@Body List<WorkSet> object);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/updateJobseekerWorkTime")//自动接受订单时间
        Call<BaseBean<String>> setAutoAcceptTime(@Field("workTime") int time);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/updateIsAutomaticOrder ")//自动接受订单
        Call<BaseBean<String>> setAutoAcceptOrder(@Field("isAutomaticOrder") int automaticOrder);

        @FormUrlEncoded
        @POST(HOME + "jobSeeker/createDesignerResume")//修改个人介绍
        Call<BaseBean<String>> updateIntroduceInfo(@Field("introduce") String introduce);

        @FormUrlEncoded
        @POST(HOME + "user/updateSkillsAbel")//修改专业技能标签
        Call<BaseBean<String>> updateSkillsAbel(@Field("tags") String tags);

        @FormUrlEncoded
        @POST("auth/basic/refreshToken")//token刷新
        Call<BaseBean<LoginBean>> refreshToken(@Field("accessToken") String token, @Field("refreshToken") String refreshToken, @Field("userId") String userId);

        @FormUrlEncoded
        @POST(HOME + "order/searchEmployeeOrder")//订单列表
        Call<BaseBean<CommonList<OrderInfo>>> getOrderList(@Field("orderStatus") int orderStatus, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        @FormUrlEncoded
        @POST(HOME + "order/acceptEmploymentOrder")//接受订单
        Call<BaseBean<String>> acceptOrder(@Field("employmentOrderNo") String id, @Field("workTimeType") int workTimeType);

        @FormUrlEncoded
        @POST(HOME + "order/refuseEmploymentOrder")//拒绝订单
        Call<BaseBean<String>> refuseOrder(@Field("employmentOrderNo") String id);

        @FormUrlEncoded
        @POST(HOME + "user/jobSeekerAgreeDismissal")//辞退订单
        Call<BaseBean<String>> acceptDiamissal(@Field("employmentOrderNo") String id);

        /**
         * The Integer parameter accepts the int that acceptBlt passes, through autoboxing.
         */
        @FormUrlEncoded
        @POST(HOME + "jobseeker/updateIsClickGuestEmployer")//接受Blt
        Call<BaseBean<String>> acceptBlt(@Field("isClickGuestEmployer") Integer id);

        /**
         * JSON body holding a string-array value under the map's key.
         */
        @POST(HOME_TWO + "oss/batch/delete")//删除五颗星的图片
        Call<BaseBean<String>> deletePicUrl(@Body HashMap<String, String[]> param);

        /**
         * The same map shape as sendRatingUpdate, sent to the non-upgrade path.
         */
        @POST(HOME + "user/worksUploading")//五颗星认证
        Call<BaseBean<String>> sendRating(@Body HashMap<String, String[]> worksImage);

        @POST(HOME + "user/designerUpgradeUploading")//升级五颗星认证
        Call<BaseBean<String>> sendRatingUpdate(@Body HashMap<String, String[]> worksImage);

        @POST(HOME + "user/worksAgainUploading")//二次稿认证
        Call<BaseBean<String>> secondRating();

        @POST(HOME + "user/designerIsCheckStatus")//获取五颗星认证状态
        Call<BaseBean<RatingStateBean>> getRatingStatus();

        @POST(HOME + "user/designerScore")//获取设计评分（积分）
        Call<BaseBean<RatingScoreBean>> getDesignerScore();

        @POST(HOME + "user/selectDesignerUpgradelevelValue")//获取设计升级评分（积分）
        Call<BaseBean<RatingScoreBean>> getDesignerScoreUpgrade();

        @FormUrlEncoded
        @POST(HOME + "user/updateDesignerPayLevels")//修改五星薪资期望
        Call<BaseBean<String>> updateWage(@Field("expectedSalary") int salary);

        @FormUrlEncoded
        @POST(HOME + "user/updateDesignerExpectedSalary")//修改五星薪资期望
        Call<BaseBean<String>> updateWage2(@Field("expectedSalary") int salary);

        @POST(HOME + "user/publishWork")//发布作品
        Call<BaseBean<String>> sendWorks(@Body WorksBean body);

        @POST(HOME + "user/updateDesignerWorks")//修改发布作品
        Call<BaseBean<String>> updateWorks(@Body WorksBean body);

        @POST(HOME + "user/countPublishedDesignerWorks")//已发布作品数量
        Call<BaseBean<String>> getWorksCount();

        @FormUrlEncoded
        @POST(HOME + "user/designerWorkList")//获取作品列表
        Call<BaseBean<CommonList<WorksResult>>> getWorksList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        /**
         * POST with {id} in the path and no body.
         */
        @POST(HOME + "user/deleteDesignerById/{id}")//删除作品
        Call<BaseBean<String>> deleteWorks(@Path("id") Long id);

        @FormUrlEncoded
        @POST(HOME + "user/updateIsTop")//置顶/取消置顶
        Call<BaseBean<String>> setWorksTop(@Field("id") Long id, @Field("isTop") int isTop);

        @POST(HOME + "user/attend/setLocation")//设置打卡位置
        Call<BaseBean<String>> setPunchLocation(@Body HashMap<String, Object> params);

        @FormUrlEncoded
        @POST(HOME + "order/employeeSearchOrder")//获取订单详情
        Call<BaseBean<OrderDetailBean>> getOrderDetail(@Field("employmentOrderNo") String id);

        @FormUrlEncoded
        @POST(HOME + "order/employmentOrder/deduct")//获取旷工记录
        Call<BaseBean<List<Dic>>> getAttendance(@Field("employmentOrderNo") String id);

        @FormUrlEncoded
        @POST(HOME + "user/getDesignerWorkById")//获取作品详情
        Call<BaseBean<WorksBean>> getWorksById(@Field("id") int id);

        @FormUrlEncoded
        @POST(HOME + "home/theLast")//获取最新的APP版本
        Call<BaseBean<VersionBean>> getAppVersion(@Field("version") String version);

        @POST(HOME + "user/attend/getLocation")//获取打卡位置
        Call<BaseBean<PunchLocationBean>> getPunchLocation();

        @POST(HOME + "jobseeker/jobseekerManage")//设计师未读信息
        Call<BaseBean<WorkUnRead>> getWorkData();

        @POST(HOME + "user/attend/manage")//上班帐号工作打卡
        Call<BaseBean<EmployerPunchInfo>> getEmployerInfo();

        @POST(HOME + "user/attend/oneKeyClockPage")//一键打卡之订单列表
        Call<BaseBean<CanPunchInfo>> getCanPunchList();

        @POST(HOME + "jobSessker/selectWaJobseekerWallet")//我的钱包
        Call<BaseBean<WalletInfo>> getMyWallet();

        @POST(HOME + "user/leave/employee/employerList")//可请假订单列表
        Call<BaseBean<List<CanLeaveInfo>>> getCanLeaveList();

        @POST(HOME + "order/delay/list/employer")//春节假列表
        Call<BaseBean<List<SpringFesLeaveInfo>>> getSpringLeaveList();

        /**
         * The ApiUtil wrappers pass type 1 for a leave detail and 2 for a replacement punch
         * detail.
         */
        @FormUrlEncoded
        @POST(HOME + "user/leave/employee/detail")//请假详情
        Call<BaseBean<LeaveDetail>> getLeaveDetail(@Field("applicationId") int applyId, @Field("type") int type);

        @FormUrlEncoded
        @POST(HOME + "order/delay/detail")//春节假详情
        Call<BaseBean<SpringLeaveDetail>> getSpringLeaveDetail(@Field("delayId") int id);

        @FormUrlEncoded
        @POST(HOME + "user/leave/employee/cancel")//取消请假申请
        Call<BaseBean<String>> cancelLeaveById(@Field("applicationId") int id);

        @FormUrlEncoded
        @POST(HOME + "user/attend/cancelPatch")//取消补打卡申请
        Call<BaseBean<String>> cancelReplacePunchById(@Field("id") int id);

        @POST(HOME + "user/attend/oneKeyClock")//一键打卡
        Call<BaseBean<String>> oneKeyClock(@Body HashMap<String, String> param);

        @POST(HOME + "user/leave/employee/list")//请假列表
        Call<BaseBean<CommonList<LeaveBean>>> getLeaveList(@Body HashMap<String, Object> param);

        @POST(HOME + "user/leave/employee/list/v2")//补打卡列表
        Call<BaseBean<CommonList<LeaveBean>>> getLeaveList2(@Body HashMap<String, Object> param);

        @FormUrlEncoded
        @POST(HOME + "order/delay/list")//春节假列表
        Call<BaseBean<List<SpringLeaveBean>>> getSpringLeaveList(@Field("status") int id);

        @POST(HOME + "user/leave/employee/checkDays")//请假天数
        Call<BaseBean<LeaveDays>> getLeaveDays(@Body HashMap<String, Object> params);

        @POST(HOME + "order/delay/data/verify")//验证春节假天数
        Call<BaseBean<String>> getSpringLeaveDays(@Body HashMap<String, Object> params);

        @POST(HOME + "user/leave/employee/apply")//请假申请
        Call<BaseBean<Map<String, String>>> applyLeave(@Body HashMap<String, Object> params);

        @POST(HOME + "order/delay/submit")//春节假申请
        Call<BaseBean<String>> applySpringLeave(@Body HashMap<String, Object> param);

        /**
         * This overload and the next share a path; the next adds the url field.
         */
        @FormUrlEncoded
        @POST(HOME + "user/insertFeedback")//发送反馈
        Call<BaseBean<String>> sendFeedback(@Field("content") String content);

        @FormUrlEncoded
        @POST(HOME + "user/insertFeedback")//发送反馈以及上传图片
        Call<BaseBean<String>> sendFeedback(@Field("content") String content, @Field("url") String json);

        @POST(HOME + "jobseeker/walletDetails")//获取所有明细
        Call<BaseBean<List<WalletDetailsInfo>>> getWalletDetails();

        @FormUrlEncoded
        @POST(HOME + "jobseeker/walletDetails")//获取所有明细（带时间）
        Call<BaseBean<List<WalletDetailsInfo>>> getWalletDetails(@Field("timeDay") String day);

        @FormUrlEncoded
        @POST(HOME + "workstation/personal/record")//获取所有明细（带时间）
        Call<BaseBean<List<StationList.ListBean>>> getStationFeeList(@Field("month") String day);

        @FormUrlEncoded
        @POST(HOME + "jobseeker/selectDesignerWalletDetails")//点击明细显示账单
        Call<BaseBean<BillingDetailsInfo>> getBillingDetails(@Field("id") int id, @Field("type") int type);

        @POST(HOME + "jobseeker/getCommission")//提现页面获取提成
        Call<BaseBean<Map<String, String>>> getComminssion();

        @POST(HOME + "jobseeker/getRightCenter")//提现页面获取提成2
        Call<BaseBean<EquityData>> getEquityData();

        @POST(HOME + "pay/depositRefund")//设计师退保证金
        Call<BaseBean<String>> returnMargin();

        @FormUrlEncoded
        @POST(HOME + "user/applicationForRefund")//设计师退保证金
        Call<BaseBean<String>> returnMargin2(@Field("returnReason") String reason);

        @POST(HOME + "pay/deposit")//获取交保证金
        Call<BaseBean<String>> getMarginCode();

        @FormUrlEncoded
        @POST(HOME + "order/pay/alipay")//获取支付宝支付的口令
        Call<BaseBean<String>> getAliPayInfo(@Field("outTradeNo") String no);

        @FormUrlEncoded
        @POST(HOME + "order/pay/wechat")//获取微信支付的口令
        Call<BaseBean<WXPayOrderBean>> getWxPayMessage(@Field("outTradeNo") String no);

        @FormUrlEncoded
        @POST(HOME + "order/pay/balance")//余额支付
        Call<BaseBean<String>> payBalance(@Field("outTradeNo") String no, @Field("userId") String userId);

        /**
         * deviceId is a header, not a form field, while the other four values are form fields.
         */
        @FormUrlEncoded
        @POST("auth/user/cashWithdrawal")//提现到 支付宝和微信
        Call<BaseBean<String>> withDraw(@Header("deviceId") long deviceId, @Field("account") String account, @Field("amount") String amount,
                                        @Field("username") String userName, @Field("smsCode") String smsCode);

        @POST(HOME + "user/attend/monthReport")//月报
        Call<BaseBean<MonthStatisticsInfo>> monthReport(@Body HashMap<String, Object> params);

        @FormUrlEncoded
        @POST(HOME + "user/attend/clockInfo")//在岗打卡
        Call<BaseBean<ComPunchInfo>> getPunchDataByNo(@Field("employmentOrderNo") String no);

        @FormUrlEncoded
        @POST(HOME + "user/setAlias")//设置好友备注
        Call<BaseBean<String>> setFriendAlias(@Field("alias") String alias, @Field("beAliasUserId") String friendId);

        /**
         * This overload and the next share a path; the next adds the qq field.
         */
        @FormUrlEncoded
        @POST(HOME + "user/addUserAppeal")//发起申诉
        Call<BaseBean<String>> addAppeal(@Field("appealMoney") String paidOut, @Field("appealReason") String appealReason,
                                         @Field("employmentOrderNo") String employmentOrderNo, @Field("phone") String phone);

        @FormUrlEncoded
        @POST(HOME + "user/addUserAppeal")//发起申诉
        Call<BaseBean<String>> addAppeal(@Field("appealMoney") String paidOut, @Field("appealReason") String appealReason,
                                         @Field("employmentOrderNo") String employmentOrderNo, @Field("phone") String phone, @Field("qq") String qq);

        @POST(HOME + "jobseeker/setDesignerExpectedSalary")//设置信投
        Call<BaseBean<TierSalaryInfo>> getDesignerSalary();

        @FormUrlEncoded
        @POST(HOME + "jobseeker/setJobSeekerExpectedSalary")//设置信投
        Call<BaseBean<String>> setDesignerSalary(@Field("expectedSalary") int salary);

        @POST(HOME + "user/selectWorksVerifyInfo")//获取认证信息
        Call<BaseBean<Map<String, String>>> getRatingInfo();

        @GET(HOME + "province/city/district")//地址
        Call<BaseBean<List<ProvinceData>>> getAddressList();

        @GET(HOME + "role/getAppRole")//角色详情
        Call<BaseBean<List<RoleData>>> getRoleData();

        @GET(HOME + "role/getAppRole")//角色详情
        Call<BaseBean<List<RoleData>>> getRoleData(@Query("userId") String userId);

        @FormUrlEncoded
        @POST(HOME + "user/getImFriendList")//获取和好友关系
        Call<BaseBean<List<RelaShip>>> getRelationship(@Field("friendId") String friendId);

        @POST(HOME + "workstation/personal/freeze/record")//获取补贴金
        Call<BaseBean<StationList>> getStationFee();

        @FormUrlEncoded
        @POST(HOME + "user/listJobseekerComplaints")//用户获取投诉订单
        Call<BaseBean<CommonList<ComplaintBean>>> getComplaintsList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

        /**
         * Both ints are form fields; getWelcomePic passes 1 for each.
         */
        @FormUrlEncoded
        @POST(HOME + "home/guide")//欢迎页
        Call<BaseBean<List<IndexActBean>>> getWelcomePic(@Field("activityType") int activityType, @Field("type") int type);

        @FormUrlEncoded
        @POST(HOME + "user/attend/abnormalAttend")//获取补打卡次数
        Call<BaseBean<ReplaceTimes>> getReplaceTimes(@Field("employmentOrderNo") String no);

        @POST(HOME + "user/attend/patchAttend")//发送补打卡申请
        Call<BaseBean<String>> sendReplacePunch(@Body HashMap<String, Object> params);

        @POST(HOME + "sales/info")//销售信息
        Call<BaseBean<SalesInfo>> getSalesInfo();

        @POST(HOME + "withdrawal/info")//获取诚信
        Call<BaseBean<Map<String, String>>> getWithdrawInfo();

        @POST(HOME + "home/is4thActivity")//不是以前活动
        Call<BaseBean<String>> getIsPreAct();

        @FormUrlEncoded
        @POST(HOME + "user/getImFriendDetail")//求职得缘由信息统计
        Call<BaseBean<Map<String, String>>> getObtainEmployment(@Field("friendId") String friendId);
    }
}
