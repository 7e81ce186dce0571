/*
 * Holds a list of plan records, each with a code, a name, a title and monthly and yearly amounts.
 * It has no base class, so it declares its own code field.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.queryCaseCode. This reply sends "code" as text ("200" on success).
 */
public class JsonCaseCode {
    /**
     * Compare it with equals against the text value. A null here means no code was set.
     */
    private String code;
    private List<DataDTO> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * caseCode and caseName are separate text fields, so selecting a record by code needs an
         * equals match on caseCode.
         */
        private String caseCode;
        private String caseName;
        /**
         * Both amounts are boxed Integers and can be null, and unboxing either one without a check
         * throws NullPointerException. Nothing here links the monthly amount to the yearly one.
         */
        private Integer monthMoney;
        private String title;
        private Integer yearMoney;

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

        public Integer getMonthMoney() {
            return monthMoney;
        }

        public void setMonthMoney(Integer monthMoney) {
            this.monthMoney = monthMoney;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getYearMoney() {
            return yearMoney;
        }

        public void setYearMoney(Integer yearMoney) {
            this.yearMoney = yearMoney;
        }
    }
}
