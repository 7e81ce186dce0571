/*
 * Maps one laundry order reply into a single DataDTO. It carries the order's text fields, an int
 * state, and two lists: LaundryDataDTO entries with content, time and type, and ShoppingCartDTO
 * lines with image, name, count and price. Values are held as decoded, with no parsing, defaults
 * or checks beyond Java's own, so references start as null and state as 0. Getters hand back the
 * same list objects the setters received, so a caller that edits them changes what everyone else
 * reads.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * A laundry order (Api.getOrderLaundryDetail).
 */
public class JsonOrderLaundryDetail extends BaseJsonCode1 {
    /**
     * Null until set; guard it before chained calls such as getData().getOrder(), which would
     * throw NullPointerException.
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
        private String creationTime;
        private String deviceNumber;
        private String im;
        /**
         * lat and lng are separate strings; each must be parsed, for example with
         * Double.parseDouble, before numeric use, and that call throws NumberFormatException on
         * non-numeric text.
         */
        private String lat;
        /**
         * May be null or empty; check both before get(0), which throws IndexOutOfBoundsException
         * on an empty list.
         */
        private List<LaundryDataDTO> laundryData;
        private String lng;
        private String mode;
        private String order;
        private String payTime;
        private String phone;
        private String remarks;
        private String serviceStoreName;
        /**
         * Same care as laundryData: null or empty lists must be handled before indexing or
         * iterating.
         */
        private List<ShoppingCartDTO> shoppingCart;
        /**
         * The only numeric field of the order; a primitive int, so an absent state reads as 0 and
         * cannot be told from a real 0.
         */
        private int state;
        /**
         * sum and sumCount are text; computing with them, or checking them against the cart lines,
         * needs parsing first.
         */
        private String sum;
        private String sumCount;
        private String title;

        public String getCaseNo() {
            return caseNo;
        }

        public void setCaseNo(String caseNo) {
            this.caseNo = caseNo;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public List<LaundryDataDTO> getLaundryData() {
            return laundryData;
        }

        public void setLaundryData(List<LaundryDataDTO> laundryData) {
            this.laundryData = laundryData;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getServiceStoreName() {
            return serviceStoreName;
        }

        public void setServiceStoreName(String serviceStoreName) {
            this.serviceStoreName = serviceStoreName;
        }

        public List<ShoppingCartDTO> getShoppingCart() {
            return shoppingCart;
        }

        public void setShoppingCart(List<ShoppingCartDTO> shoppingCart) {
            this.shoppingCart = shoppingCart;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * type is text, so compare it with equals rather than ==, which tests string identity.
         */
        public static class LaundryDataDTO {
            private String content;
            private String time;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class ShoppingCartDTO {
            private String img;
            private String name;
            /**
             * num and price are per-line text; a line total, say num "3" at price "4" giving 12,
             * needs both parsed before multiplying.
             */
            private String num;
            private String price;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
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
