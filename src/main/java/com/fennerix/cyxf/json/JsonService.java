/*
 * Maps a business service for editing, three levels deep under data.info, with the status and
 * message envelope from BaseJsonStatus200. A reader walks getData().getInfo() and checks each
 * level for null. InfoDTO is flat: text fields for names, prices and images, and int fields for
 * the category, the unit and a set of flags.
 */
package com.fennerix.cyxf.json;

/**
 * A business service being edited (Api.getInfo): {status, message, data: {info}}, success is status
 * 200.
 */
public class JsonService extends BaseJsonStatus200 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Wrapper level holding only info.
     */
    public static class DataDTO {
        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        /**
         * All values are plain fields with no checks, so whatever the server sends is handed to
         * the edit form unchanged.
         */
        public static class InfoDTO {
            /**
             * An int, so an unset category reads 0, the same as a real 0.
             */
            private int categoryId;
            private String content;
            private String description;
            private String detailsContent;
            /**
             * isHot, isNew, isShow, isTj, isZp and isGg are ints, not booleans. Nothing here
             * limits them to 0 and 1, and any other value passes through unchanged.
             */
            private int isHot;
            private int isNew;
            private int isShow;
            private int isTj;
            private int isZp;
            private int isGg;
            private String logo;
            /**
             * The price is text; parse it before any arithmetic.
             */
            private String money;
            private String name;
            /**
             * A single string here, unlike the list JsonRecommend.DataDTO uses for pictures. Any
             * splitting into several images is up to the caller.
             */
            private String picture;
            /**
             * Several ids travel as one string; this class neither splits nor checks it.
             */
            private String serviceIds;
            /**
             * An int code, with no range check; an unset value reads 0.
             */
            private int unit;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetailsContent() {
                return detailsContent;
            }

            public void setDetailsContent(String detailsContent) {
                this.detailsContent = detailsContent;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public int getIsTj() {
                return isTj;
            }

            public void setIsTj(int isTj) {
                this.isTj = isTj;
            }

            public int getIsZp() {
                return isZp;
            }

            public void setIsZp(int isZp) {
                this.isZp = isZp;
            }

            public int getIsGg() {
                return isGg;
            }

            public void setIsGg(int isGg) {
                this.isGg = isGg;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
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

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getServiceIds() {
                return serviceIds;
            }

            public void setServiceIds(String serviceIds) {
                this.serviceIds = serviceIds;
            }

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }
        }
    }
}
