/*
 * Holds one page of mall goods. Its data wraps a list whose entries give each item's id, picture,
 * name, price, count, shop type and optional happiness price.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Mall goods of a page (Api.getShoppingCenter, getShoppingHot).
 */
public class JsonMallGoodsList extends BaseJsonCode1 {
    /**
     * Null when the reply has no data object; the list inside is null, not empty, when the reply
     * has no list key.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * Null when the goods has no happiness price; the cell then hides it.
             */
            private Double happinessMoney;
            /**
             * id is an Integer and stays null when absent, while shopType is int and reads as 0,
             * so a missing shop type looks the same as type 0.
             */
            private Integer id;
            private String img;
            /**
             * money and num are text as sent; num is a String here although it is a count, so
             * sorting or adding needs a parse.
             */
            private String money;
            private String name;
            private String num;
            private int shopType;

            public Double getHappinessMoney() {
                return happinessMoney;
            }

            public void setHappinessMoney(Double happinessMoney) {
                this.happinessMoney = happinessMoney;
            }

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }
        }
    }
}
