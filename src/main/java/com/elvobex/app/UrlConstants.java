/*
 * Holds fixed web addresses for the crawlers: the search page fetched for results and the site
 * root prefixed to relative image paths.
 */
package com.elvobex.app;

/**
 * Url Constants
 */
public class UrlConstants {
  public static final String gettyUrl = "https://www.gettyimages.co.jp/%E5%86%99%E7%9C%9F/%E9%98%B2%E5%BC%BE%E5%B0%91%E5%B9%B4%E5%9B%A3";
  public static final String searchUrl = "http://getwallpapers.com/search?term=BTS";
  public static final String siteUrl = "http://getwallpapers.com";
}
