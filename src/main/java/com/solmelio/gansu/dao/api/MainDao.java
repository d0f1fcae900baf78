/*
 * Issues the app-wide requests: site info, theme config, channel lists and details, splash ad and
 * version checks, file downloads, subscription, points queries and open-app reporting. Most
 * methods build a fresh RequestBuilder from a relative endpoint and the inherited config, send the
 * params map and cast the result to a response class. Version update and splash ad instead fetch a
 * raw string from a URL held in the params and hand it to ResultParser. Channel lists and online
 * site info can come from a static JSON URL, where success is set from whether the result has a
 * non-empty id. downloadFiles calls downloadFile once per URL and stops at the first failure.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.common.net.http.RequestBuilder;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.common.net.progress.download.listener.DownloadCallback;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.config.DaoConfig;
import com.solmelio.gansu.dao.parser.ResultParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

/**
 * Declares no fields of its own; every method reads config from BaseDao.
 */
public class MainDao extends BaseDao {

    public MainDao(Context mContext, HttpConfig config) {
        super(mContext, config);
    }

    /**
     * 获取版本更新结果
     */
    public VersionUpdateResult getVersionUpdate(VersionUpdateParams mParam) {
        // getJsonUrl is a full URL taken from the params rather than an endpoint path, and no
        // params map is sent.
        RequestBuilder builder = new RequestBuilder(mParam.getJsonUrl(), config);
        // Passing a String instead of a Class gets the raw body back as text, which ResultParser
        // then turns into the result.
        String data = builder.execute("", HttpMethod.GET);
        return ResultParser.parseVersionUpdate(data);
    }

    /**
     * 获取栏目列表
     */
    public ChannelListResult getChannelList(ChannelListParams params) {
        // An empty or null jsonPath means the list comes from the config service by POST;
        // otherwise it is read from the static JSON at that path with GET and no map.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            Class clazz = ChannelListResult.class;
            String url = "configapi/api/config/channel/getChannelList";
            RequestBuilder builder = new RequestBuilder(url, config);
            return (ChannelListResult) builder.execute(clazz, HttpMethod.POST, params.getMap());
        }

        Class clazz = ChannelListResult.class;
        RequestBuilder builder = new RequestBuilder(params.getJsonPath(), config);
        ChannelListResult result = (ChannelListResult) builder.execute(clazz, HttpMethod.GET, null);


        // The success flag is set here from the id: an empty or missing id marks the result as
        // failed, a non-empty one as successful.
        result.set_success(!TextUtils.isEmpty(result.getId()));
        return result;
    }

    /**
     * 接口获取应用主题配置数据
     */
    public AppConfigBean getAppConfig() {

        Class clazz = AppConfigBean.class;
        String url = "configapi/api/config/appTpl/getClienttplData";
        RequestBuilder builder = new RequestBuilder(url, config);
        // A new CommonParams supplies the request map, because this method takes no arguments.
        return (AppConfigBean) builder.execute(clazz, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 获取闪屏广告结果
     */
    public SplashADResult getSplashAd(RequestSplashADParam mParam) {
        RequestBuilder builder = new RequestBuilder(mParam.getJsonUrl(), config);
        String data = builder.execute("", HttpMethod.GET);
        return ResultParser.parseSplashAd(data);
    }

    /**
     * 下载文件到指定路径，文件已存在时直接返回成功
     */
    public boolean downloadFile(String path, String url, DownloadCallback callback) {
        // A null path or url returns false at once, without calling the callback.
        if (path == null || url == null)
            return false;

        try {
            File file = new File(path);
            // An existing file counts as downloaded: the callback gets a finished 100 of 100
            // progress, no request is made, and the file at path is kept as it is.
            if (file.exists()) {
                if (callback != null) {
                    callback.onProgress(100, 100, true);
                }
                return true;
            }
            // One trailing slash is removed, so "a/b/" becomes "a/b"; "a/b//" would still end in
            // one slash.
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }

            RequestBuilder builder = new RequestBuilder(url, config);
            // The target file and the callback reach the builder as named params; the callback may
            // be null here.
            RequestParam fileParam = builder.addParam("file", file);
            RequestParam callbackParam = builder.addParam("callback", callback);
            int result = builder.download("", HttpMethod.DOWNLOAD, fileParam, callbackParam);
            // Only a download result of 0 counts as success.
            return result == 0;
        } catch (Exception err) {
            // Any exception is logged with its message and turns into a false result instead of
            // propagating.
            LogUtils.logError("MainDao " + err.getMessage());
        }

        return false;
    }

    /**
     * 请求下载多个文件，遇到失败即停止
     */
    public boolean downloadFiles(String filePath, List<String> pathUrlList, DownloadCallback callback) {
        // success starts false, so a null or empty list returns false.
        boolean success = false;
        if (pathUrlList == null || pathUrlList.isEmpty())
            return success;

        for (String url : pathUrlList) {
            // The name keeps its leading slash: a url ending "/img/a.png" gives "/a.png", and with
            // filePath "/data/x" the target is "/data/x/a.png"; a filePath ending in "/" would
            // give a double slash.
            String filename = url.substring(url.lastIndexOf("/"));
            filename = filePath + filename;

            // Files already present count as success; the loop breaks on the first false, leaving
            // later URLs untried, and the result is that of the last attempt.
            success = downloadFile(filename, url, callback);
            if (!success)
                break;
        }

        return success;
    }

    /**
     * 请求栏目信息
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        Class clazz = ChannelInfoResponse.class;
        String url = "configapi/api/config/channel/getChannelById";
        RequestBuilder builder = new RequestBuilder(url, config);

        return (ChannelInfoResponse) builder.execute(clazz, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取子栏目列表
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            Class clazz = ChannelListResult.class;
            String url = "configapi/api/config/channel/getChildChannelListByCode";
            RequestBuilder builder = new RequestBuilder(url, config);
            ChannelListResult result = (ChannelListResult) builder.execute(clazz, HttpMethod.POST, params.getMap());
            // The service returns the child channels under children; they are moved into list and
            // children is cleared, so callers read list in both branches.
            if (result.getChildren() != null) {
                result.setList(result.getChildren());
                result.setChildren(null);
            }
            return result;
        }

        Class clazz = ChannelListResult.class;
        RequestBuilder builder = new RequestBuilder(params.getJsonPath(), config);
        ChannelListResult result = (ChannelListResult) builder.execute(clazz, HttpMethod.GET, null);


        // As in getChannelList, success follows from a non-empty id.
        result.set_success(!TextUtils.isEmpty(result.getId()));
        return result;
    }

    /**
     * 請求站點信息
     *
     */
    public RequestSiteInfoResult getSiteInfo(boolean isOnlineSite) {
        if (isOnlineSite) {
            // DaoConfig.initConfig runs before the online request, and only on this branch.
            DaoConfig.initConfig();
            Class clazz = RequestSiteInfoResult.class;
            String url = "https://portal.example/json/config/site.sitejson";
            RequestBuilder builder = new RequestBuilder(url, config);
            RequestSiteInfoResult result = (RequestSiteInfoResult) builder.execute(clazz, HttpMethod.GET, null);

            // _success is written directly here rather than through set_success; an empty id marks
            // failure.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        } else {
            Class clazz = RequestSiteInfoResult.class;
            String url = "configapi/api/config/site/getSiteInfo";
            RequestBuilder builder = new RequestBuilder(url, config);
            // The offline branch returns the service result as it is, without the id check.
            return (RequestSiteInfoResult) builder.execute(clazz, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    /**
     * 订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        Class clazz = CommonResponse.class;
        String url = "memberapi/api/member/subscribe";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (CommonResponse) builder.execute(clazz, HttpMethod.POST, params.getMap());
    }

    /**
     * 查询积分明细
     */
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        // The three points queries share one pattern: POST to the integral service with the params
        // map, cast to their own response class.
        Class clazz = IntegralDetailBaseResponse.class;
        String url = "integralapi/api/integral/detail/list";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (IntegralDetailBaseResponse) builder.execute(clazz, HttpMethod.POST, params.getMap());
    }

    //个人积分
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        Class clazz = PersonalIntegralResponse.class;
        String url = "integralapi/api/integral/user/query";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (PersonalIntegralResponse) builder.execute(clazz, HttpMethod.POST, params.getMap());
    }

    /**
     * 积分规则
     */
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        Class clazz = IntegralRuleResponse.class;
        String url = "integralapi/api/integral/rule/display";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (IntegralRuleResponse) builder.execute(clazz, HttpMethod.POST, params.getMap());
    }

    //上报打开应用统计
    public CommonResponse reportOpenApp(OpenAppParams params) {
        Class clazz = CommonResponse.class;
        String url = "operationapi/api/operation/statistics/openApp";
        RequestBuilder builder = new RequestBuilder(url,config);
        // Open-app reporting is sent as GET with the params map, and its result is a plain
        // CommonResponse.
        return (CommonResponse) builder.execute(clazz,HttpMethod.GET,params.getMap());
    }
}
