/*
 * Parses one reply into a single data object. It holds an int status and two nested objects: gj,
 * with addr, name and tel strings, and user, with a name. A missing data, gj or user key leaves
 * that reference null, so a reader should check each level before calling its getters.
 */
package com.fennerix.cyxf.json;

/**
 * Reply of Api.getAuthentication.
 */
public class ArrayJsonGetAuthentication extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private GjDTO gj;
        /**
         * A primitive int, so an absent status key reads as 0, the same as a status actually sent
         * as 0.
         */
        private int status;
        private UserDTO user;

        public GjDTO getGj() {
            return gj;
        }

        public void setGj(GjDTO gj) {
            this.gj = gj;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public static class GjDTO {
            private String addr;
            private String name;
            private String tel;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }

        public static class UserDTO {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
