/*
 * Lists insurance plans, each with a code, a name, a title and a monthly amount, with the status
 * fields coming from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Insurance plans to choose from (Api.getInsuranceList).
 */
public class JsonInsurance extends BaseJsonCode1 {
    /**
     * Null until set and returned by reference, so changes through getData change this object.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String caseCode;
        private String caseName;
        /**
         * The monthly amount is a String, so totals over months need parsing, which fails on null
         * or non-numeric text.
         */
        private String monthMoney;
        private String title;

        public String getCaseCode() {
            return caseCode;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        public String getCaseName() {
            return caseName;
        }

        public void setCaseName(String caseName) {
            this.caseName = caseName;
        }

        public String getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(String monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
