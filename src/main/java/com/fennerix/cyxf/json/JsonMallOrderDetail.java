/*
 * Holds one mall order as parsed from the reply: result carries the buyer's name, phone and
 * address, the money and points figures, delivery data, pay and order times, and the ordered
 * goods. A single goods line is given flat on ResultDTO through goodName, goodImg, num,
 * actualIntegral and ggxq, while goodsInfo holds a list of lines with those same five fields.
 * ResultDTO and GoodsInfoDTO both use the one GgxqDTO type, so a spec list can move from one to
 * the other unchanged.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * A mall order (Api.getMallOrderDetail): {code, msg, result}, success is code 200.
 */
public class JsonMallOrderDetail extends BaseJsonCode1 {
    /**
     * Null when the reply lacks a result object, so every read of the order must check it first.
     */
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * All money and points figures, such as actualIntegral, couponMoney, expressPrice,
         * integral and happinessIntegralTrue, are kept as text as sent; adding them up needs a
         * parse, and a missing one is null rather than 0.
         */
        private String actualIntegral;
        private String address;
        private String couponMoney;
        /**
         * doorplate and address are separate strings, so showing the full place means reading
         * both.
         */
        private String doorplate;
        /**
         * ems and emsCode are strings and stay null on an order that the reply sends without them.
         */
        private String ems;
        private String emsCode;
        /**
         * expressNum is int and reads as 0 when the reply omits it.
         */
        private int expressNum;
        private String expressPrice;
        /**
         * Spec titles of the single flat goods line; null, not empty, when missing.
         */
        private List<GgxqDTO> ggxq;
        private String goodImg;
        private String goodName;
        /**
         * The list of goods lines; null when the reply sends none, in which case the flat fields
         * on ResultDTO are the only goods data.
         */
        private List<GoodsInfoDTO> goodsInfo;
        private String happinessIntegralTrue;
        private String integral;
        /**
         * isExpressPrice is an int, not a boolean, so any check compares numbers; a missing key
         * reads as 0.
         */
        private int isExpressPrice;
        /**
         * num is a String even though it is a count.
         */
        private String num;
        /**
         * orderId and thirdOrderSn are two separate order numbers, both kept as text.
         */
        private String orderId;
        /**
         * payTime and time are kept as text exactly as sent; no date parsing happens here.
         */
        private String payTime;
        private String thirdOrderSn;
        private String time;
        private String typeId;
        private String userName;
        private String userTel;

        public String getActualIntegral() {
            return actualIntegral;
        }

        public void setActualIntegral(String actualIntegral) {
            this.actualIntegral = actualIntegral;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public String getEms() {
            return ems;
        }

        public void setEms(String ems) {
            this.ems = ems;
        }

        public String getEmsCode() {
            return emsCode;
        }

        public void setEmsCode(String emsCode) {
            this.emsCode = emsCode;
        }

        public int getExpressNum() {
            return expressNum;
        }

        public void setExpressNum(int expressNum) {
            this.expressNum = expressNum;
        }

        public String getExpressPrice() {
            return expressPrice;
        }

        public void setExpressPrice(String expressPrice) {
            this.expressPrice = expressPrice;
        }

        public List<GgxqDTO> getGgxq() {
            return ggxq;
        }

        public void setGgxq(List<GgxqDTO> ggxq) {
            this.ggxq = ggxq;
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

        public List<GoodsInfoDTO> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoDTO> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getHappinessIntegralTrue() {
            return happinessIntegralTrue;
        }

        public void setHappinessIntegralTrue(String happinessIntegralTrue) {
            this.happinessIntegralTrue = happinessIntegralTrue;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getIsExpressPrice() {
            return isExpressPrice;
        }

        public void setIsExpressPrice(int isExpressPrice) {
            this.isExpressPrice = isExpressPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getThirdOrderSn() {
            return thirdOrderSn;
        }

        public void setThirdOrderSn(String thirdOrderSn) {
            this.thirdOrderSn = thirdOrderSn;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

        /**
         * One spec line, holding only its title; shared by ResultDTO and GoodsInfoDTO.
         */
        public static class GgxqDTO {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One goods line of the order; for a single-goods order the screen builds it from
         * ResultDTO.
         */
        public static class GoodsInfoDTO {
            /**
             * The five fields match ResultDTO's actualIntegral, ggxq, goodImg, goodName and num in
             * name and type, which is what lets one line be filled by copying each value straight
             * across.
             */
            private String actualIntegral;
            private List<GgxqDTO> ggxq;
            private String goodImg;
            private String goodName;
            private String num;

            public String getActualIntegral() {
                return actualIntegral;
            }

            public void setActualIntegral(String actualIntegral) {
                this.actualIntegral = actualIntegral;
            }

            public List<GgxqDTO> getGgxq() {
                return ggxq;
            }

            public void setGgxq(List<GgxqDTO> ggxq) {
                this.ggxq = ggxq;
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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
