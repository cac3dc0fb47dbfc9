/*
 * Scrapes HTML pages into wallpaper items for the list adapters. Each method returns an
 * ApiCallback whose doWork fetches a page, selects elements with Jsoup and posts either the built
 * result or the IOException. fetchWrapper and fetchSearch read listing pages through HttpManager
 * and join relative image paths to the site root. fetchDetail loads a detail page with Jsoup
 * itself, collects linked image URLs and finds the next page link, returning both in a DetailData.
 * Items are tagged with TYPE_ITEM, which is 0 in both adapters.
 */
package com.elvobex.app.crawler;

import android.text.TextUtils;

import com.elvobex.app.UrlConstants;
import com.elvobex.app.adapter.MoreImageAdapter;
import com.elvobex.app.adapter.PlateListAdapter;
import com.elvobex.app.component.ApiCallback;
import com.elvobex.app.component.HttpManager;
import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.DetailData;
import com.elvobex.app.model.WallpaperInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PageCrawler {

    /**
     * 抓取图片列表页面
     */
    public static ApiCallback<ArrayList<CommonItem>> fetchWrapper(final String url) {
        return new ApiCallback<ArrayList<CommonItem>>() {

            @Override
            protected void doWork() {
                try {
                    // Each element with class "wrapper" yields one item whose thumbUrl is its
                    // first link's href; detailUrl and desc stay unset.
                    String html = HttpManager.getInstance().request(url, "", null);
                    Document doc = Jsoup.parse(html);
                    Elements eles = doc.getElementsByClass("wrapper");
                    ArrayList<CommonItem> data = new ArrayList<>();
                    for (Element ele : eles) {
                        WallpaperInfo wp = new WallpaperInfo();
                        String src = ele.selectFirst("a").attr("href");
                        // A path not starting with "http" is appended to the site root without
                        // adding a slash, so "/a/b.jpg" becomes siteUrl followed by "/a/b.jpg".
                        if (!src.startsWith("http")) {
                            src = UrlConstants.siteUrl + src;
                        }
                        wp.thumbUrl = src;
                        data.add(new CommonItem(PlateListAdapter.TYPE_ITEM, wp));
                    }
                    postResult(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    postError(e);
                }
            }
        };
    }

    /**
     * 获取搜索结果的图片列表
     */
    public static ApiCallback<ArrayList<CommonItem>> fetchSearch() {
        return new ApiCallback<ArrayList<CommonItem>>() {

            @Override
            protected void doWork() {
                try {
                    String html = HttpManager.getInstance().request(UrlConstants.searchUrl, "", null);
                    Document doc = Jsoup.parse(html);
                    // Each matched element is a link: its nested img gives the picture in
                    // data-src, and its href and title become detailUrl and desc.
                    Elements eles = doc.getElementsByClass("ui fluid image");
                    ArrayList<CommonItem> data = new ArrayList<>();
                    for (Element ele : eles) {
                        WallpaperInfo wp = new WallpaperInfo();
                        String src = ele.selectFirst("img").attr("data-src");
                        if (!src.startsWith("http")) {
                            src = UrlConstants.siteUrl + src;
                        }
                        wp.thumbUrl = src;
                        wp.detailUrl = ele.attr("href");
                        wp.desc = ele.attr("title");
                        data.add(new CommonItem(MoreImageAdapter.TYPE_ITEM, wp));
                    }
                    postResult(data);
                } catch (IOException e) {
                    e.printStackTrace();
                    postError(e);
                }
            }
        };
    }

    /**
     * 获取图片详情
     */
    public static ApiCallback<DetailData> fetchDetail(final String url) {
        return new ApiCallback<DetailData>() {

            @Override
            protected void doWork() {
                try {
                    // The page is fetched with Jsoup itself, using a 15-second timeout, rather
                    // than through HttpManager; absUrl below resolves hrefs against this page's
                    // URL.
                    Document doc = Jsoup.connect(url).timeout(15000).get();
                    Elements eles = doc.selectFirst(".MidL_con").select("p");
                    DetailData dt = new DetailData();
                    ArrayList<CommonItem> data = new ArrayList<>();
                    for (Element ele : eles) {
                        WallpaperInfo wp = new WallpaperInfo();
                        Element e = ele.selectFirst("a");
                        // Paragraphs without a link are skipped, so the list can be shorter than
                        // the paragraph count.
                        if (e == null) {
                            continue;
                        }
                        wp.thumbUrl = e.absUrl("href");
                        int start = Math.max(wp.thumbUrl.lastIndexOf("http://"), wp.thumbUrl.lastIndexOf("https://"));
                        wp.thumbUrl = wp.thumbUrl.substring(Math.max(0, start));
                        data.add(new CommonItem(PlateListAdapter.TYPE_ITEM, wp));
                    }
                    try {
                        // The next page is the last link in the pager; any exception here, such as
                        // a missing pager, is only logged.
                        dt.nextPageUrl = doc.selectFirst(".page_css").select("a").last().attr("href");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no next link found, nextPageUrl falls back to the current url, so a
                    // caller following it reloads the same page.
                    if (TextUtils.isEmpty(dt.nextPageUrl)) {
                        dt.nextPageUrl = url;
                    }
                    dt.list = data;
                    postResult(dt);

                } catch (IOException e) {
                    // An IOException from the fetch is logged and reported through postError.
                    e.printStackTrace();
                    postError(e);
                }
            }
        };
    }
}
