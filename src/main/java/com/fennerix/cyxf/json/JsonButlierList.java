package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.gethousekeeperList, Api.housekeeperList. The aunt record is the one of
 * JsonCandidateList.
 */
public class JsonButlierList extends BaseJsonCode1 {
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public void setData(List<mData> data) {
        this.data = data;
    }

    public static class mData extends JsonCandidateList.mData {
    }
}
