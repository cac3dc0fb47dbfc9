/*
 * Builds background jobs that fetch wallpaper listings and save images. Each job is an ApiCallback
 * whose doWork does blocking network or disk work and ends by calling postResult, postFailure or
 * postError. fetchLabel queries a label endpoint for one page of a node and unwraps the JSONP
 * reply into AcgData. It then turns each li element of that data's HTML body into an image item
 * for MoreImageAdapter. saveImage downloads an image through Glide and copies the cached file to
 * external storage under a timestamped name.
 */
package com.elvobex.app.crawler;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.elvobex.app.App;
import com.elvobex.app.AppGlide;
import com.elvobex.app.R;
import com.elvobex.app.adapter.MoreImageAdapter;
import com.elvobex.app.component.ApiCallback;
import com.elvobex.app.component.HttpManager;
import com.elvobex.app.model.AcgData;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.WallpaperInfo;
import com.elvobex.app.util.FileUtils;
import com.elvobex.app.util.ResUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CrawlTasks {

    /**
     * 按标签下载
     */
    public static ApiCallback<ArrayList<CommonItem>> fetchLabel(String nodeId, int page) {
        return new ApiCallback<ArrayList<CommonItem>>() {

            @Override
            protected void doWork() {
                try {
                    // The query is sent as one JSON string carrying the label type, cache flag and
                    // cacheTime of 60, the node id and the page number.
                    JSONObject json = new JSONObject();
                    json.put("type", "updatenodelabel");
                    json.put("isCache", true);
                    json.put("cacheTime", 60);
                    json.put("nodeId", nodeId);
                    json.put("isNodeId", true);
                    json.put("page", page);

                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("jsondata", json.toJSONString());
                    // The current time in milliseconds goes in the "_" parameter, so no two
                    // requests carry identical parameters.
                    params.put("_", System.currentTimeMillis());
                    String result = HttpManager.getInstance().request("http://db2.gamersky.com/LabelJsonpAjax.aspx", "", params);
                    // strip the JSONP wrapper around the JSON body
                    if (result.startsWith("({")) {
                        // Example: a reply "({...});" loses its leading "(" here, and its trailing
                        // "});" becomes "}" below, leaving "{...}" for fastjson.
                        result = result.substring(1);
                    }

                    if (result.endsWith("});")) {
                        result = result.replace("});", "}");
                    }

                    AcgData acg = JSON.parseObject(result, AcgData.class);

                    // A null parse result is reported through postFailure, not postError.
                    if (acg == null) {
                        postFailure("error");
                        return;
                    }

                    // Each li element in the HTML body yields one item, with its first link's href
                    // as detailUrl and its first image's src as thumbUrl.
                    Document doc = Jsoup.parse(acg.body);
                    Elements eles = doc.select("li");
                    ArrayList<CommonItem> data = new ArrayList<>();
                    for (Element ele : eles) {
                        WallpaperInfo wp = new WallpaperInfo();
                        wp.detailUrl = ele.selectFirst("a").attr("href");
                        wp.thumbUrl = ele.selectFirst("img").attr("src");
                        data.add(new CommonItem(MoreImageAdapter.TYPE_ITEM, wp));
                    }
                    postResult(data);
                } catch (IOException | JSONException e) {
                    // IOException and fastjson's JSONException are reported through postError
                    // after being logged.
                    e.printStackTrace();
                    postError(e);
                }
            }
        };
    }

    /**
     * 下载指定url的图片
     */
    public static ApiCallback<String> saveImage(final String url) {
        return new ApiCallback<String>() {
            @Override
            protected void doWork() {
                try {
                    boolean success = false;
                    // An empty or null url skips the download and ends in the "Save Failed"
                    // failure below.
                    if (!TextUtils.isEmpty(url)) {
                        // get() blocks this worker until the file is ready.
                        File file = AppGlide.with(App.getContext())
                                .download(url)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        // The file is Glide's disk-cached copy of the original data; it is copied,
                        // not moved, to a name of the form prefix_millis.jpg in the external
                        // storage root.
                        if (file != null && file.exists()) {
                            String fileName = ResUtils.getString(R.string.app_prefix) + "_" + System.currentTimeMillis() + ".jpg";
                            success = FileUtils.copyFile(file, Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
                            if (success)
                                postResult("Saved in SD card, " + fileName);
                        }
                    }
                    // Covers every path without a successful copy: an empty url, a missing file,
                    // or copyFile returning false.
                    if (!success)
                        postFailure("Save Failed");
                } catch (Exception e) {
                    // Any exception is reported through postError, including those get() throws
                    // when the download fails or the wait is interrupted.
                    e.printStackTrace();
                    postError(e);
                }
            }
        };
    }
}
