/*
 * Holds the time-limited mall offers: data wraps the list of offers, a message string and a list
 * of users who carry only an image. Each offer gives its id, picture, price, name, shop type and
 * the two counts number and useNumber.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Time-limited mall offers (Api.getShoppingLimitTime).
 */
public class JsonMallLimitTime extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * list and user stay null, not empty, when the reply leaves them out.
         */
        private List<ListDTO> list;
        /**
         * Free text sent with the offers, kept as is.
         */
        private String message;
        private List<UserDTO> user;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<UserDTO> getUser() {
            return user;
        }

        public void setUser(List<UserDTO> user) {
            this.user = user;
        }

        public static class ListDTO {
            /**
             * id is an Integer and can be null, while the int fields number, shopType and
             * useNumber read as 0 when absent.
             */
            private Integer id;
            private String img;
            private String money;
            private String name;
            /**
             * Pieces on offer and pieces already sold.
             */
            private int number;
            private int shopType;
            /**
             * With number 50 and useNumber 12 the offer has 38 pieces left; a reply without them
             * gives 0 and 0, which shows nothing left rather than an error.
             */
            private int useNumber;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public int getUseNumber() {
                return useNumber;
            }

            public void setUseNumber(int useNumber) {
                this.useNumber = useNumber;
            }
        }

        /**
         * One entry of the user list; only its image is kept.
         */
        public static class UserDTO {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
