/*
 * Holds one summary record beside the inherited base fields: a block height, a confirm time, and
 * day and total trade counts.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.blockData.
 */
public class JsonBlockData extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String blockConfirmTime;
        /**
         * blockHeight is a boxed Integer and can be null, so check it before unboxing.
         */
        private Integer blockHeight;
        /**
         * The trade counts are text, not numbers. They keep any length without overflow but need
         * parsing before arithmetic.
         */
        private String dayTradeNumber;
        private String totalTradeNumber;

        public String getBlockConfirmTime() {
            return blockConfirmTime;
        }

        public void setBlockConfirmTime(String blockConfirmTime) {
            this.blockConfirmTime = blockConfirmTime;
        }

        public Integer getBlockHeight() {
            return blockHeight;
        }

        public void setBlockHeight(Integer blockHeight) {
            this.blockHeight = blockHeight;
        }

        public String getDayTradeNumber() {
            return dayTradeNumber;
        }

        public void setDayTradeNumber(String dayTradeNumber) {
            this.dayTradeNumber = dayTradeNumber;
        }

        public String getTotalTradeNumber() {
            return totalTradeNumber;
        }

        public void setTotalTradeNumber(String totalTradeNumber) {
            this.totalTradeNumber = totalTradeNumber;
        }
    }
}
