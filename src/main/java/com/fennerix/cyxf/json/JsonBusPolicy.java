/*
 * Holds a list of policy records and no base class fields. Each record has a card name, an insured
 * person's name, a policy number, a transaction number, start and end times, and an amount.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.historicalPolicy.
 */
public class JsonBusPolicy {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String cardName;
        private String endTime;
        private String insurantNmae;
        /**
         * insureNum and transNo are two separate text identifiers, and nothing here ties one to
         * the other.
         */
        private String insureNum;
        /**
         * money is a boxed Integer, so it is null when unset and must be checked before unboxing.
         * Its unit is not defined in this class.
         */
        private Integer money;
        /**
         * stateTime and endTime are plain strings, so comparing them as dates needs parsing by the
         * caller.
         */
        private String stateTime;
        private String transNo;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getInsurantNmae() {
            return insurantNmae;
        }

        public void setInsurantNmae(String insurantNmae) {
            this.insurantNmae = insurantNmae;
        }

        public String getInsureNum() {
            return insureNum;
        }

        public void setInsureNum(String insureNum) {
            this.insureNum = insureNum;
        }

        public Integer getMoney() {
            return money;
        }

        public void setMoney(Integer money) {
            this.money = money;
        }

        public String getStateTime() {
            return stateTime;
        }

        public void setStateTime(String stateTime) {
            this.stateTime = stateTime;
        }

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }
    }
}
