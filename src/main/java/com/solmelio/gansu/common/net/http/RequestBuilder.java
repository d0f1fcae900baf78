/*
 * Sends one HTTP request with OkHttp and turns the answer into a Gson-parsed response, a string,
 * or a file on disk. All three public entry points go through call, which resolves the constructor
 * URL plus a path through HttpConfig and uses the HttpMethod to decide where map entries go.
 * Failures never escape: they are logged through LogUtils and reported as _success false, null or
 * -1. The client and Gson are static and shared by every instance.
 */
package com.solmelio.gansu.common.net.http;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.net.progress.download.listener.DownloadCallback;
import com.solmelio.gansu.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** 发送一次请求 */
public class RequestBuilder {

    /**
     * One client serves every instance, so connections are pooled and reused across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * Fixed prefix; each call appends its path to it before resolving.
     */
    private final String url;
    private final HttpConfig config;

    public RequestBuilder(String url, HttpConfig config) {
        this.url = url;
        this.config = config;
    }

    /**
     * Only creates the param and does not store it here, so the caller must pass it to execute or
     * download.
     */
    public RequestParam addParam(String key, Object value) {
        return new RequestParam(key, value);
    }

    /** 返回clazz的实例，失败时_success为false */
    public Object execute(Class clazz, HttpMethod method, Map<String, String> map, RequestParam... params) {
        // clazz must extend CommonResponse, or the cast below throws ClassCastException; the
        // constructor URL is requested with an empty path.
        Object result = null;
        boolean success = false;
        try (Response response = call("", method, map, params)) {
            // A non-2xx answer is not parsed, and an empty body also leaves result null, because
            // Gson returns null for an empty document.
            if (response.isSuccessful())
                result = GSON.fromJson(response.body().charStream(), clazz);
            // Set after parsing, so a body Gson cannot parse leaves success false even on a 2xx
            // status.
            success = response.isSuccessful();
        } catch (Exception err) {
            LogUtils.logError("RequestBuilder " + err.getMessage());
        }
        // Building from "{}" means callers never get null: on failure they get an object with
        // default fields and _success false.
        if (result == null)
            result = GSON.fromJson("{}", clazz);
        ((CommonResponse) result).set_success(success);
        return result;
    }

    /**
     * Returns the body text of the constructor URL plus path, or null on a non-2xx status or any
     * exception; no parameters are sent.
     */
    public String execute(String path, HttpMethod method) {
        try (Response response = call(path, method, null)) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception err) {
            LogUtils.logError("RequestBuilder " + err.getMessage());
            return null;
        }
    }

    /** 下载到参数file，成功返回0 */
    public int download(String path, HttpMethod method, RequestParam... params) {
        // Params are looked up by key: file is the target and must be present, callback is
        // optional, other keys are ignored, and a later duplicate key replaces an earlier one.
        Map<String, Object> named = new HashMap<>();
        for (RequestParam param : params)
            named.put(param.getKey(), param.getValue());
        File file = (File) named.get("file");
        DownloadCallback callback = (DownloadCallback) named.get("callback");
        // The params are not sent to the server; only the path and method shape the request.
        try (Response response = call(path, method, null)) {
            // Returning here happens before the file is opened, so an existing file at that path
            // is left as it was.
            if (!response.isSuccessful())
                return -1;
            // total comes from Content-Length and is -1 when the server does not send it; current
            // counts the bytes written so far.
            long total = response.body().contentLength(), current = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Progress is reported after each chunk of up to 8192 bytes with done false, then
                // once more with done true after the file is closed; a 58-byte body gives (58, 58,
                // false) and then (58, 58, true).
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (callback != null)
                        callback.onProgress(current, total, false);
                }
            }
            if (callback != null)
                callback.onProgress(current, total, true);
            return 0;
        } catch (Exception err) {
            // 不留下不完整的文件
            file.delete();
            LogUtils.logError("RequestBuilder " + err.getMessage());
            return -1;
        }
    }

    /**
     * Runs the request synchronously, blocking the calling thread; a resolved URL that does not
     * parse makes HttpUrl.get throw IllegalArgumentException, which every caller catches and
     * reports as failure.
     */
    private Response call(String path, HttpMethod method, Map<String, String> map, RequestParam... params) throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(config.resolve(url + path)).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each map entry becomes a form field for POST, a multipart text part for POSTFILE, and a
        // query parameter for GET and DOWNLOAD.
        if (map != null)
            map.forEach(method == HttpMethod.POST ? form::add : method == HttpMethod.POSTFILE ? multipart::addFormDataPart : httpUrl::addQueryParameter);
        Request.Builder request = new Request.Builder().url(httpUrl.build());
        // GET and DOWNLOAD set no body, so OkHttp sends them with its default GET method.
        if (method == HttpMethod.POST)
            request.post(form.build());
        if (method == HttpMethod.POSTFILE) {
            // Every param value must be a File; each is sent as a part named by its key, with the
            // file's own name and no media type.
            for (RequestParam param : params) {
                File file = (File) param.getValue();
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(file, null));
            }
            request.post(multipart.build());
        }
        // The caller owns the returned Response and must close it; all callers here do so with
        // try-with-resources.
        return CLIENT.newCall(request.build()).execute();
    }
}
