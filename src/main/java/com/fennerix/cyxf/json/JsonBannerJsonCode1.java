package com.fennerix.cyxf.json;

/**
 * Banner entries of BannerView.
 */
public class JsonBannerJsonCode1 {
    public static class DataDTO {
    }
}
