package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Customer service contacts (Api.getCustomerServiceType), listed by CustomerServiceDialog: one
 * entry per line, a name and the phone number to call.
 */
public class JsonCustomerService extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
