/*
 * Sends the requests of the 我的问政 message-board feature: board types, departments, leaders, domains
 * and statistics lookups, list, detail and search reads, adding, editing and deleting messages,
 * and image upload. Every method follows one pattern: it builds a new RequestBuilder from a fixed
 * absolute endpoint and the config inherited from BaseDao, passes the parameter object's map, and
 * casts what execute returns to the class it named. Nothing is stored between calls, so the
 * methods can be called in any order. Type, department, statistics, leader, list and detail
 * requests use GET; add, edit, delete, domain and search use POST; image upload uses POSTFILE.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.HttpConfig;
import com.solmelio.gansu.common.net.http.RequestBuilder;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.net.dao.BaseDao;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * 我的问政
 */
public class BoardDao extends BaseDao {

    /**
     * 构造方法
     */
    public BoardDao(Context context, HttpConfig config) {
        // Context and config go unchanged to BaseDao; every request below reads the inherited
        // config field.
        super(context, config);

    }

    /***
     * 获取留言板类型
     */
    public BoardTypeResponse getBoardTypeList(CommonParams commonParams){
        // The class object tells execute which response type to build, and the cast on the return
        // line must name the same class or it fails with ClassCastException.
        Class clazz = BoardTypeResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoardType";
        RequestBuilder builder = new RequestBuilder(url, config);
        // Only the params map travels with the GET, and commonParams must be non-null because
        // getMap is called on it.
        return (BoardTypeResponse) builder.execute(clazz, HttpMethod.GET,commonParams.getMap());
    }

    /***
     * 获取单位列表
     */
    public BoradDeptResponse getBoardDeptList(CommonParams commonParams){
        Class clazz = BoradDeptResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradDeptList";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (BoradDeptResponse) builder.execute(clazz, HttpMethod.GET,commonParams.getMap());
    }

    /**
     * 单位领导留言板 单位留言板接口分类统计
     */
    public  BoradStatisticsResponse getBoardStatistics(CommonParams commonParams){
        Class clazz = BoradStatisticsResponse.class;
        String url = "https://portal.example/govapi/api/appMessageBoradStatistics";
        RequestBuilder builder = new RequestBuilder(url, config);
        // Same GET pattern as the lookups around it; only the endpoint and the response class
        // differ.
        return (BoradStatisticsResponse) builder.execute(clazz, HttpMethod.GET,commonParams.getMap());
    }



    /**
     * 获取领导列表
     */
    public BoradLeaderResponse getBoardLeaderList(CommonParams commonParams){
        Class clazz = BoradLeaderResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradLeaderList";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (BoradLeaderResponse) builder.execute(clazz, HttpMethod.GET,commonParams.getMap());
    }




    /**
     * 添加留言
     *
     */
    public CommonResponse addBoard(BoradEditParams param) {
        // Add and edit take the same BoradEditParams and both POST its map; they differ only in
        // the endpoint.
        Class clazz = CommonResponse.class;
        String url = "https://portal.example/govapi/api/addAppMessageBorad";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (CommonResponse) builder.execute(clazz, HttpMethod.POST, param.getMap());
    }
    /**
     * 编辑留言
     *
     */
    public CommonResponse editBoard(BoradEditParams param) {
        Class clazz = CommonResponse.class;
        String url = "https://portal.example/govapi/api/editAppMessageBorad";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (CommonResponse) builder.execute(clazz, HttpMethod.POST, param.getMap());
    }

    /**
     * 删除留言
     *
     */
    public CommonResponse deleteBoard(GovDetailParams param) {
        Class clazz = CommonResponse.class;
        // The id is appended to the path after a "/", so id "42" gives ".../deleteAppMessageBorad/42".
        // The params map is still passed with the POST.
        String url = "https://portal.example/govapi/api/deleteAppMessageBorad/"+param.getId();
        RequestBuilder builder = new RequestBuilder(url, config);
        return (CommonResponse) builder.execute(clazz, HttpMethod.POST, param.getMap());
    }

    /**
     * 获取留言板领域
     */
    public BoardDomainResponse getBoardDomain(CommonParams commonParams){
        Class clazz = BoardDomainResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradDomain";
        RequestBuilder builder = new RequestBuilder(url, config);
        // Unlike the other lookups that take CommonParams, this one is sent as POST.
        return (BoardDomainResponse) builder.execute(clazz, HttpMethod.POST,commonParams.getMap());
    }


    /**
     * 获取问政列表
     */
    public BoradListResponse getBoardList(BoradListParams params){
        Class clazz = BoradListResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradList";
        RequestBuilder builder = new RequestBuilder(url, config);
        // Any paging or filter fields come only from BoradListParams.getMap; nothing is added
        // here.
        return (BoradListResponse) builder.execute(clazz, HttpMethod.GET,params.getMap());
    }

    /**
     * 获取问政内容
     */
    public GovDetailResponse getBoardContent(GovDetailParams params){
        // GovDetailParams also serves deleteBoard, where its id goes into the path; here the map
        // alone carries the request.
        Class clazz = GovDetailResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradContent";
        RequestBuilder builder = new RequestBuilder(url, config);
        return (GovDetailResponse) builder.execute(clazz, HttpMethod.GET,params.getMap());
    }

    /**
     * 获取搜索问政列表
     */
    public BoradSerchResponse searchBoard(BoradSerchParams params){
        Class clazz = BoradSerchResponse.class;
        String url = "https://portal.example/govapi/api/getAppMessageBoradSearchList";
        RequestBuilder builder = new RequestBuilder(url, config);
        // Search is sent as POST, whereas the plain list above uses GET.
        return (BoradSerchResponse) builder.execute(clazz, HttpMethod.POST,params.getMap());
    }

    /**
     * 上传图片
     */
    public BoradUpLoadResponse addImage(BoradUpLoadParams param){
        Class clazz = BoradUpLoadResponse.class;
        String url = "https://portal.example/govapi/api/app/image/upload";
        RequestBuilder builder = new RequestBuilder(url, config);
        // addParam wraps the file under the name "file" and returns a RequestParam, which is
        // passed to execute after the map, so the upload carries both the form fields and the
        // file.
        RequestParam fileParam = builder.addParam("file",param.getFile());
        // POSTFILE selects the file-upload path of execute, and the result is cast to
        // BoradUpLoadResponse rather than CommonResponse.
        return  (BoradUpLoadResponse) builder.execute(clazz, HttpMethod.POSTFILE, param.getMap(), fileParam);
    }
}
