/*
 * Describes a store page under data: the store's image, logo and name, its follower and activity
 * counts, an int follow flag, and a nested data list of the store's activities. fastjson fills the
 * tree through the setters. The outer data object and the inner data list share the key name data
 * at different depths and are told apart only by nesting. BaseJsonCode1.getJsonObj returns null on
 * unparsable text; a caller then checks isOk(), getData(), and getStore() or the inner getData()
 * before reading.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getActiveStore.
 */
public class JsonActiveStore extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Boxed counts: absent keys stay null, and unboxing them into int throws
         * NullPointerException.
         */
        private Integer activitiesCount;
        /**
         * The activity list inside the outer data, reached by getJsonObj(...).getData().getData();
         * each level can be null.
         */
        private List<DataDTO2> data;
        private Integer followCount;
        /**
         * Primitive, unlike the boxed counts beside it, so a missing isFollow reads as 0.
         */
        private int isFollow;
        private StoreDTO store;

        public Integer getActivitiesCount() {
            return activitiesCount;
        }

        public void setActivitiesCount(Integer activitiesCount) {
            this.activitiesCount = activitiesCount;
        }

        public List<DataDTO2> getData() {
            return data;
        }

        public void setData(List<DataDTO2> data) {
            this.data = data;
        }

        public Integer getFollowCount() {
            return followCount;
        }

        public void setFollowCount(Integer followCount) {
            this.followCount = followCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public StoreDTO getStore() {
            return store;
        }

        public void setStore(StoreDTO store) {
            this.store = store;
        }

        /**
         * Has the same fields as JsonActive.DataDTO except distance and logo, so the two types are
         * not interchangeable.
         */
        public static class DataDTO2 {
            private String cost;
            private String cover;
            /**
             * Primitive, so a missing id reads as 0.
             */
            private int id;
            private String name;
            private String originalPrice;
            private String quantity;
            private String startTime;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Holds only image, logo and name; the store's address is carried by other replies such as
         * JsonActiveDetail, not here.
         */
        public static class StoreDTO {
            private String img;
            private String logo;
            private String name;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
        }
    }
}
