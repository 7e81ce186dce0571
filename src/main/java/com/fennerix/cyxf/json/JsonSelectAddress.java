/*
 * Maps the user's saved addresses, which sit two levels down, each level named data. A reader must
 * go through getData().getData() and check each step for null before using the list.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * The user's addresses (Api.getAddressList): the list sits under "data": {"data": [...]}.
 */
public class JsonSelectAddress extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * A wrapper level with no fields besides the inner list.
     */
    public static class DataDTO {
        private List<DataDTO2> data;

        public List<DataDTO2> getData() {
            return data;
        }

        public void setData(List<DataDTO2> data) {
            this.data = data;
        }

        /**
         * One address. The street address and the doorplate are separate strings, and nothing here
         * joins them.
         */
        public static class DataDTO2 {
            private String address;
            private String doorplate;
            /**
             * Text; compare it with equals when matching a chosen address.
             */
            private String id;
            /**
             * Text, so a leading zero is kept.
             */
            private String tel;
            private String userName;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDoorplate() {
                return doorplate;
            }

            public void setDoorplate(String doorplate) {
                this.doorplate = doorplate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
