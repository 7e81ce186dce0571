/*
 * Maps a membership summary reply onto a single DataDTO of flags and counters, which fastjson
 * fills through the setters.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

/**
 * Reply of Api.getCarDetail, Api.getMyCarDetail.
 */
public class CarDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * isMember and memberType are plain ints, so an absent key reads as 0 and can't be told
         * apart from a real 0.
         */
        private int isMember;
        private String limitTime;
        private int memberType;
        /**
         * The total and used counts are kept separately, and nothing here derives what is left; a
         * total of 10 with 3 used leaves the subtraction to the caller.
         */
        private int totalNumber;
        private int useNumber;

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public int getUseNumber() {
            return useNumber;
        }

        public void setUseNumber(int useNumber) {
            this.useNumber = useNumber;
        }
    }
}
