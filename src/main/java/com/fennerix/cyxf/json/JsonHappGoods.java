/*
 * Binds a response whose "data" object carries eight values onto DataDTO, each under its own
 * @SerializedName key; Gson fills the private fields by reflection, together with those
 * BaseJsonCode1 declares, and the accessors only read and write them, so a key absent from the
 * JSON leaves its field null.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonHappGoods extends BaseJsonCode1{

    @SerializedName("data")
    private DataDTO data;

    public static class DataDTO {

        /**
         * dkprice is Integer, so 12 and "12" bind as 12 while 12.5 makes Gson throw for the whole
         * response.
         */
        @SerializedName("dkprice")
        private Integer dkprice;
        /**
         * happiness_integral, special_sc and xfspecial_sc are String while xfhappiness_integral,
         * syhappiness_integral and syspecial_sc are Integer, so a JSON number here is kept as text
         * (30 becomes "30") and needs parsing before it can be compared with them.
         */
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("xfhappiness_integral")
        private Integer xfhappinessIntegral;
        @SerializedName("syhappiness_integral")
        private Integer syhappinessIntegral;
        @SerializedName("special_sc")
        private String specialSc;
        @SerializedName("xfspecial_sc")
        private String xfspecialSc;
        @SerializedName("syspecial_sc")
        private Integer syspecialSc;
        @SerializedName("message")
        private String message;

        public Integer getDkprice() {
            return dkprice;
        }

        public void setDkprice(Integer dkprice) {
            this.dkprice = dkprice;
        }

        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public Integer getXfhappinessIntegral() {
            return xfhappinessIntegral;
        }

        public void setXfhappinessIntegral(Integer xfhappinessIntegral) {
            this.xfhappinessIntegral = xfhappinessIntegral;
        }

        public Integer getSyhappinessIntegral() {
            return syhappinessIntegral;
        }

        public void setSyhappinessIntegral(Integer syhappinessIntegral) {
            this.syhappinessIntegral = syhappinessIntegral;
        }

        public String getSpecialSc() {
            return specialSc;
        }

        public void setSpecialSc(String specialSc) {
            this.specialSc = specialSc;
        }

        public String getXfspecialSc() {
            return xfspecialSc;
        }

        public void setXfspecialSc(String xfspecialSc) {
            this.xfspecialSc = xfspecialSc;
        }

        public Integer getSyspecialSc() {
            return syspecialSc;
        }

        public void setSyspecialSc(Integer syspecialSc) {
            this.syspecialSc = syspecialSc;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    /**
     * Returns null when "data" is absent or JSON null, so callers check it before reaching any
     * field.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }
}
