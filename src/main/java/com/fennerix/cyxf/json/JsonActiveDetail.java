/*
 * Holds one activity's full detail under data: its id, name, times, prices, quantity, cover and
 * detail strings. It also has the hosting store's id, name, logo and address, counts of activities
 * and followers, and two int flags for collection and follow. BaseJsonCode1.getJsonObj builds it
 * with fastjson and returns null on a parse failure, and isOk() tests code == 1. Counts and prices
 * arrive as strings while ids and flags are ints, so absent int keys read as 0.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getActiveDetail.
 */
public class JsonActiveDetail extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * activitiesCount and followCount are strings here but Integer in JsonActiveStore, so code
         * shared between the two replies must convert.
         */
        private String activitiesCount;
        private String address;
        private String cost;
        private String cover;
        /**
         * Null when details is absent, so guard it before iterating.
         */
        private List<String> details;
        private String endTime;
        private String followCount;
        /**
         * Primitive, so an absent id reads as 0.
         */
        private int id;
        /**
         * A missing isCollection or isFollow key gives 0, the same as a reply that sent 0.
         */
        private int isCollection;
        private int isFollow;
        private String logo;
        private String name;
        /**
         * originalPrice sits beside cost and both are text, so parse them before any arithmetic.
         */
        private String originalPrice;
        private String quantity;
        private String remarks;
        /**
         * startTime and endTime are kept as the server's text. Nothing here parses or orders them,
         * so comparing them needs a parser for the reply's format.
         */
        private String startTime;
        /**
         * Primitive int, unlike the boxed storeId of ArrayJsonVideoInfo, so a missing key reads as
         * 0.
         */
        private int storeId;
        private String storeName;

        public String getActivitiesCount() {
            return activitiesCount;
        }

        public void setActivitiesCount(String activitiesCount) {
            this.activitiesCount = activitiesCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public List<String> getDetails() {
            return details;
        }

        public void setDetails(List<String> details) {
            this.details = details;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
