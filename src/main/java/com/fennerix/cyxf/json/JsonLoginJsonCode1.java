/*
 * Gson target for a login reply whose "data" object carries three strings, uid, im and paskey.
 * Gson maps each one from the key named in its SerializedName, and callers read them through the
 * getters.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonLoginJsonCode1 extends BaseJsonCode1{


    /**
     * data : {"uid":"<uid>","im":"<im>","paskey":"<paskey>"}
     */

    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Any of the three strings stays null if its key is absent, and the setters store values
     * unchanged with no checks.
     */
    public static class DataDTO {
        /**
         * uid : <uid>
         * im : <im>
         * paskey : <paskey>
         */

        @SerializedName("paskey")
        private String paskey;
        @SerializedName("im")
        private String im;
        @SerializedName("uid")
        private String uid;

        public String getPaskey() {
            return paskey;
        }

        public void setPaskey(String paskey) {
            this.paskey = paskey;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
