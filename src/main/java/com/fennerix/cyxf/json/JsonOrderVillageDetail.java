/*
 * Maps one village order reply into a single DataDTO holding buyer, goods, delivery and status
 * fields. It also carries a list of CoffeeTextDTO goods lines. Goods appear in two forms, the list
 * and the single goodImg, goodName and price fields, and a caller must handle both.
 * JsonOrderVillageList.DataDTO.CoffeeTextDTO subclasses the goods line declared here, so editing
 * it changes both replies.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * A village (group buying) order of a service station (Api.getOrderVillageDetail).
 */
public class JsonOrderVillageDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A list here, whereas JsonOrderCoffeeList wraps its goods in an object with a data list;
         * the same field name has two shapes across these classes.
         */
        private List<CoffeeTextDTO> coffeeText;
        private String createTime;
        private String deviceNumber;
        private String ems;
        /**
         * ems is text while emsType is a primitive int, so an absent emsType reads as 0 and cannot
         * be told apart from a real 0.
         */
        private int emsType;
        private String goodImg;
        private String goodName;
        private String img;
        private String jie;
        private String name;
        private String orderNumber;
        private String phone;
        /**
         * Order price as text; parse it before use in sums or comparisons.
         */
        private String price;
        /**
         * qu, sheng, shi and jie are four separate strings; joining them with + prints "null" for
         * any missing one, so check each first.
         */
        private String qu;
        private String sheng;
        private String shi;
        /**
         * Primitive int, so an absent status reads as 0.
         */
        private int status;
        private String title;

        public List<CoffeeTextDTO> getCoffeeText() {
            return coffeeText;
        }

        public void setCoffeeText(List<CoffeeTextDTO> coffeeText) {
            this.coffeeText = coffeeText;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getEms() {
            return ems;
        }

        public void setEms(String ems) {
            this.ems = ems;
        }

        public int getEmsType() {
            return emsType;
        }

        public void setEmsType(int emsType) {
            this.emsType = emsType;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getJie() {
            return jie;
        }

        public void setJie(String jie) {
            this.jie = jie;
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

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * One goods line; when the order has none the screen builds one from goodImg, goodName and
         * price.
         */
        public static class CoffeeTextDTO {
            private String goodName;
            private String img;
            /**
             * num is an int while price is text, so a line total such as num 2 with price "9"
             * needs only the price parsed: 2 × 9 = 18.
             */
            private int num;
            private String price;

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
