package com.fennerix.cyxf.json;

import com.tencent.mmkv.MMKV;

/**
 * Reply of the role check (Api.checkHouse). The last successful reply is kept under the MMKV key
 * "CheckData", so the business pages can show the store's name and logo after a restart.
 */
public class JsonCheckData extends BaseJsonCode1 {

    private static JsonCheckData mInstance;

    /**
     * Never returns null: without a saved reply it returns an empty instance whose getData() is
     * null.
     */
    public static synchronized JsonCheckData getInstance() {
        if (mInstance == null) {
            mInstance = getJsonObj(MMKV.defaultMMKV().getString("CheckData", ""), JsonCheckData.class);
            if (mInstance == null)
                mInstance = new JsonCheckData();
        }
        return mInstance;
    }

    /**
     * Saves the raw reply and takes its data into this instance.
     */
    public void setAuntInfo(String json) {
        MMKV.defaultMMKV().encode("CheckData", json);
        JsonCheckData obj = getJsonObj(json, JsonCheckData.class);
        if (obj != null)
            setData(obj.getData());
    }

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
