/*
 * Holds a list of location records beside the inherited base fields. Each record carries province,
 * city, region, street and address text, an integer id, an end time, a range value and two
 * optional integer codes. DataDTO only stores and returns values, with no checks or conversions.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getBinding, Api.getStoreRegion.
 */
public class JsonBinding extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The address is split across province, city, region, street and addr. Nothing here joins
         * them, so callers must build any full address themselves.
         */
        private String addr;
        private String city;
        /**
         * endTime is plain text; no date parsing happens here.
         */
        private String endTime;
        /**
         * id is a primitive int and reads as 0 when unset. type and yy below are Integer and read
         * as null instead.
         */
        private int id;
        private String province;
        /**
         * rangeValue is text, so any numeric use needs parsing by the caller.
         */
        private String rangeValue;
        private String region;
        private String street;
        /**
         * A boxed Integer. Unboxing a null into an int throws NullPointerException, so check for
         * null first, and compare values with equals rather than ==.
         */
        private Integer type;
        private Integer yy;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRangeValue() {
            return rangeValue;
        }

        public void setRangeValue(String rangeValue) {
            this.rangeValue = rangeValue;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getYy() {
            return yy;
        }

        public void setYy(Integer yy) {
            this.yy = yy;
        }
    }
}
