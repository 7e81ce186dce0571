/*
 * Maps a station's coffee order list into three levels: the reply holds DataDTO orders, each order
 * holds one CoffeeTextDTO, and that object wraps a data list of DataDTO2 goods lines. Because the
 * goods sit one object deeper than the order, reaching them takes getCoffeeText().getData(), and
 * either step may yield null. Prices and counts stay as text at every level.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Coffee orders of a service station (Api.getStationOrderCoffee).
 */
public class JsonOrderCoffeeList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An object here, not a list: goods are wrapped under a nested data list, unlike
         * JsonOrderVillageDetail where coffeeText is itself the list, so the two classes cannot be
         * swapped.
         */
        private CoffeeTextDTO coffeeText;
        private String name;
        private String orderNumber;
        private String phone;
        /**
         * Order price as text; it must be parsed before any comparison with the summed goods
         * prices.
         */
        private String price;
        /**
         * Primitive int, so an absent status reads as 0 and cannot be told apart from a real 0.
         */
        private int status;

        public CoffeeTextDTO getCoffeeText() {
            return coffeeText;
        }

        public void setCoffeeText(CoffeeTextDTO coffeeText) {
            this.coffeeText = coffeeText;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public static class CoffeeTextDTO {
            private List<DataDTO2> data;

            public List<DataDTO2> getData() {
                return data;
            }

            public void setData(List<DataDTO2> data) {
                this.data = data;
            }

            /**
             * A nested class may not share the simple name of an enclosing class, so this one
             * could not also be called DataDTO.
             */
            public static class DataDTO2 {
                /**
                 * Count and unit price are text; a line total, for example goodsNum "2" and
                 * goodsPrice "15" giving 30, needs both parsed first.
                 */
                private String goodsNum;
                private String goodsPrice;
                private String img;
                private String name;

                public String getGoodsNum() {
                    return goodsNum;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
