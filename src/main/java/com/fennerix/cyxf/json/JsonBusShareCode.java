/*
 * Holds a list of code records beside the inherited base fields, each with the code text, an end
 * time and a status.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getUidCommonApi.
 */
public class JsonBusShareCode extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String code;
        private String endTime;
        /**
         * status is a string, not a number, so checks against it must compare text with equals.
         * endTime is likewise unparsed text.
         */
        private String status;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
