/*
 * Holds the reply to placing a laundry order, whose data gives the case number and the device
 * number as strings.
 */
package com.fennerix.cyxf.json;

/**
 * Laundry order just placed (Api.doLaundryOrder).
 */
public class JsonLaundryOrder extends BaseJsonCode1 {
    /**
     * Null when the reply has no data object, so both numbers are out of reach until it is
     * checked.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String caseNo;
        private String deviceNumber;

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }
    }
}
