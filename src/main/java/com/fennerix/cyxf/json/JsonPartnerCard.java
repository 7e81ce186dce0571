/*
 * Maps the partner card reply into a list of DataDTO cards, each with a code, end time, image and
 * int status. Unlike the other reply classes here it extends nothing, so data is its only field
 * and nothing is inherited.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Card codes of a partner (Api.getPartnerCard); nobody checks a success code.
 */
public class JsonPartnerCard {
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
        private String img;
        /**
         * Primitive int, so an absent status reads as 0 and cannot be told apart from a real 0.
         */
        private int status;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
