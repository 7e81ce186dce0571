/*
 * Wraps a reply whose data object holds a list of transaction records, each with content, fee,
 * from, to and time, all as strings. fastjson fills the three levels through setters, so the JSON
 * keys must match the property names, for example chainUserTransactionInfoRespList. Reading a
 * record needs the parsed object, getData() and the list all checked for null first.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.userBlockLog.
 */
public class ArrayJsonUserBlockLog extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ChainUserTransactionInfoRespListDTO> chainUserTransactionInfoRespList;

        public List<ChainUserTransactionInfoRespListDTO> getChainUserTransactionInfoRespList() {
            return chainUserTransactionInfoRespList;
        }

        public void setChainUserTransactionInfoRespList(List<ChainUserTransactionInfoRespListDTO> chainUserTransactionInfoRespList) {
            this.chainUserTransactionInfoRespList = chainUserTransactionInfoRespList;
        }

        public static class ChainUserTransactionInfoRespListDTO {
            private String content;
            /**
             * A string, so summing fees needs parsing; new BigDecimal keeps decimal places exact
             * where double would not, as 0.1 + 0.2 shows.
             */
            private String fee;
            /**
             * from and to are plain bean properties, and their getter and setter names are what
             * fastjson binds to the from and to keys.
             */
            private String from;
            private String time;
            private String to;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }
        }
    }
}
