/*
 * Maps the mall order reply into DataDTO rows that hold text for integral, count, order id and
 * state, plus a list of goods lines. Those lines reuse the goods class of JsonMallOrderDetail by
 * subclassing it. As a result, list and detail replies decode goods identically, and a field added
 * there appears here too.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Mall orders of the user (Api.getMallOrder).
 */
public class JsonOrderMallList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * actualIntegral and num are text; parse them before any arithmetic.
         */
        private String actualIntegral;
        private List<GoodsInfoDTO> goodsInfo;
        private String num;
        private String orderId;
        /**
         * state is a String here, unlike the int state of the laundry orders, so compare it with
         * equals; the text "1" never equals the number 1.
         */
        private String state;

        public String getActualIntegral() {
            return actualIntegral;
        }

        public void setActualIntegral(String actualIntegral) {
            this.actualIntegral = actualIntegral;
        }

        public List<GoodsInfoDTO> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoDTO> goodsInfo) {
            this.goodsInfo = goodsInfo;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The goods line of a mall order, as JsonMallOrderDetail.ResultDTO.GoodsInfoDTO.
         */
        public static class GoodsInfoDTO extends JsonMallOrderDetail.ResultDTO.GoodsInfoDTO {
        }
    }
}
