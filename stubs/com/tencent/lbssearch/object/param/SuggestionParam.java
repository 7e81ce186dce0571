package com.tencent.lbssearch.object.param;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): a suggestion search by keyword within a region (a city name such as "深圳"),
 * kept to the region when regionFix is set, with at most pageSize answers.
 */
public class SuggestionParam {

    /** The kind of places to prefer; the stand-in's places are all of one kind. */
    public enum Policy {
        O2O
    }

    public final String keyword;
    public final String region;
    public boolean regionFix;
    public Policy policy;
    public int pageSize = 10;

    public SuggestionParam(String keyword, String region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SuggestionParam regionFix(boolean regionFix) {
        this.regionFix = regionFix;
        return this;
    }

    public SuggestionParam policy(Policy policy) {
        this.policy = policy;
        return this;
    }

    public SuggestionParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
