package com.dorrera.wxy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the order on screen, shared with the full-screen preview. The detail screen fills
 * photoUrls and photoSmallUrls; the preview reads and deletes through urls and origPaths, which
 * are the same two lists.
 */
public class PhotoListHolder {
    public static List<String> photoUrls = new ArrayList<String>();
    public static List<String> photoSmallUrls = new ArrayList<String>();
    public static List<String> urls = photoUrls;
    public static List<String> origPaths = photoSmallUrls;
}
