/*
 * Holds a goods list reply: a list of items under data and a separate sum string beside it, both
 * next to what BaseJsonCode1 supplies. Each item repeats its communityId as a string and carries
 * its own status and count.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommunityGoodsList, Api.getCommunityStoreShop.
 */
public class JsonCommunityGoodsList extends BaseJsonCode1 {
    private List<DataDTO> data;
    /**
     * Stored exactly as sent. Nothing in this class relates it to data.size() or to the items' num
     * values.
     */
    private String sum;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public static class DataDTO {
        private String communityId;
        private String createTime;
        private String goodName;
        private String id;
        private String img;
        /**
         * num and status are primitive ints, so a key absent from an item reads as 0 and cannot be
         * told apart from a real 0. communityId and id are strings here, unlike the Integer ids of
         * other replies in this package.
         */
        private int num;
        private String price;
        private int status;

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
