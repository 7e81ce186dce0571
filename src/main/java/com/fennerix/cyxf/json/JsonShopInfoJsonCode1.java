/*
 * Maps a store-info JSON response onto Java objects with Gson: the top-level "store" key is read
 * into the nested StoreDTO, and Gson fills fields declared in BaseJsonCode1 from the same
 * top-level object, since it also binds superclass fields. Gson sets every field reflectively
 * through its @SerializedName key, so the getters and setters play no part in parsing and are only
 * for the rest of the program. Nearly every store value is kept as a String whatever its JSON
 * type. Four loosely typed keys are kept as Object, one as Integer and one as a list of strings.
 * Nothing is validated or derived, and each accessor reads or writes exactly one field.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson uses the implicit no-argument constructor, which leaves store null; a response without a
 * "store" key, or with "store": null, therefore makes getStore() return null, and callers must
 * check before reading any store value.
 */
public class JsonShopInfoJsonCode1 extends BaseJsonCode1{

    @SerializedName("store")
    private StoreDTO store;

    public StoreDTO getStore() {
        return store;
    }

    /**
     * Replaces the reference as given, with no merge of the previous StoreDTO's values and no copy
     * of the new one.
     */
    public void setStore(StoreDTO store) {
        this.store = store;
    }

    /**
     * Each field stays null when its key is absent or set to JSON null, and Gson by default
     * ignores JSON keys that match no field, so extra keys from the server do not break parsing.
     * String fields accept JSON strings, numbers and booleans: a number is stored as its literal
     * text, so 4.50 arrives as "4.50", not "4.5", and true arrives as "true".
     */
    public static class StoreDTO {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("address")
        private String address;
        /**
         * time, time2, time3 and time4 are four independent strings; no rule between them is
         * enforced here, and their text is kept exactly as received.
         */
        @SerializedName("time")
        private String time;
        @SerializedName("time2")
        private String time2;
        @SerializedName("time3")
        private String time3;
        @SerializedName("time4")
        private String time4;
        @SerializedName("tel")
        private String tel;
        @SerializedName("announcement")
        private String announcement;
        /**
         * Flag-like values such as this one are plain text, so a check must match the exact form
         * the server sends: a JSON true is stored as "true" while a JSON 1 is stored as "1", and
         * the two do not compare equal.
         */
        @SerializedName("is_rest")
        private String isRest;
        @SerializedName("img")
        private String img;
        @SerializedName("start_at")
        private String startAt;
        @SerializedName("freight")
        private String freight;
        @SerializedName("logo")
        private String logo;
        @SerializedName("details")
        private String details;
        @SerializedName("color")
        private String color;
        /**
         * Held as one string, apart from the longitude and latitude fields further down; each has
         * its own setter, so nothing here keeps the three consistent with each other.
         */
        @SerializedName("coordinates")
        private String coordinates;
        @SerializedName("md_area")
        private String mdArea;
        @SerializedName("md_type")
        private String mdType;
        /**
         * Values like this one are text even where the server may send numbers, so arithmetic
         * needs a parse first, and that parse must allow null for an absent key and fail cleanly
         * on non-numeric text.
         */
        @SerializedName("sales")
        private String sales;
        @SerializedName("score")
        private String score;
        @SerializedName("capita")
        private String capita;
        @SerializedName("tx_user")
        private String txUser;
        @SerializedName("is_open")
        private String isOpen;
        @SerializedName("uniacid")
        private String uniacid;
        @SerializedName("number")
        private String number;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("environment")
        private String environment;
        @SerializedName("is_brand")
        private String isBrand;
        @SerializedName("state")
        private String state;
        @SerializedName("rz_time")
        private String rzTime;
        @SerializedName("rzdq_time")
        private String rzdqTime;
        @SerializedName("sq_id")
        private String sqId;
        @SerializedName("zm_img")
        private String zmImg;
        @SerializedName("fm_img")
        private String fmImg;
        @SerializedName("zf_state")
        private String zfState;
        /**
         * Binds the nested key "code" under a different Java name, so this value is reached only
         * through getCodeX and setCodeX and is separate from anything read at the outer level of
         * the response.
         */
        @SerializedName("code")
        private String codeX;
        @SerializedName("link_name")
        private String linkName;
        @SerializedName("link_tel")
        private String linkTel;
        @SerializedName("sq_time")
        private String sqTime;
        @SerializedName("money")
        private String money;
        @SerializedName("admin_id")
        private String adminId;
        @SerializedName("facade")
        private String facade;
        @SerializedName("is_mp3")
        private String isMp3;
        @SerializedName("is_video")
        private String isVideo;
        @SerializedName("store_mp3")
        private String storeMp3;
        @SerializedName("store_video")
        private String storeVideo;
        @SerializedName("ps_poundage")
        private String psPoundage;
        @SerializedName("qrcode")
        private String qrcode;
        @SerializedName("is_select")
        private String isSelect;
        @SerializedName("store_mchid")
        private String storeMchid;
        @SerializedName("label_id")
        private String labelId;
        @SerializedName("label_name")
        private String labelName;
        @SerializedName("service_type")
        private String serviceType;
        /**
         * The only Integer field in StoreDTO: Gson accepts a JSON number or a quoted whole number
         * such as "2", but 2.5, "2.5" or "" makes the whole parse fail with JsonSyntaxException
         * instead of leaving this field null.
         */
        @SerializedName("level")
        private Integer level;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("is_del")
        private String isDel;
        @SerializedName("store_category_id")
        private String storeCategoryId;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("update_time")
        private String updateTime;
        /**
         * Declared as Object, so Gson chooses the Java type from the JSON token: with default
         * settings a string becomes String, a number Double, a boolean Boolean, an array an
         * ArrayList and an object a LinkedTreeMap. Callers must test the type with instanceof
         * before casting.
         */
        @SerializedName("delivery_way")
        private Object deliveryWay;
        @SerializedName("is_audit")
        private String isAudit;
        @SerializedName("sale")
        private String sale;
        /**
         * Mapped the same way as deliveryWay; for example, a JSON 3 comes back as the Double 3.0
         * under default Gson settings, not as an Integer.
         */
        @SerializedName("classification")
        private Object classification;
        @SerializedName("is_pay")
        private String isPay;
        /**
         * Same Object mapping as deliveryWay, so a string address and a JSON null are both
         * possible results and need separate handling.
         */
        @SerializedName("email")
        private Object email;
        /**
         * Same Object mapping as deliveryWay; a number here becomes a Double, and large values can
         * lose digits once stored as double.
         */
        @SerializedName("enterprise_number")
        private Object enterpriseNumber;
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("tj")
        private String tj;
        @SerializedName("gz")
        private String gz;
        @SerializedName("pid")
        private String pid;
        /**
         * Gson builds an ArrayList from a JSON array, with number elements turned into their text.
         * An empty array gives an empty list, an absent key gives null, and a JSON object or a
         * single string in this place fails the parse.
         */
        @SerializedName("yyzz")
        private List<String> yyzz;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Each time getter returns the stored text untouched; any format check or conversion is
         * left to the caller.
         */
        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }

        public String getTime3() {
            return time3;
        }

        public void setTime3(String time3) {
            this.time3 = time3;
        }

        public String getTime4() {
            return time4;
        }

        public void setTime4(String time4) {
            this.time4 = time4;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(String announcement) {
            this.announcement = announcement;
        }

        public String getIsRest() {
            return isRest;
        }

        public void setIsRest(String isRest) {
            this.isRest = isRest;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStartAt() {
            return startAt;
        }

        public void setStartAt(String startAt) {
            this.startAt = startAt;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * DTO as well.
         */
        public List<String> getYyzz() {
            return yyzz;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes to that list show
         * through getYyzz, and passing null clears the value.
         */
        public void setYyzz(List<String> yyzz) {
            this.yyzz = yyzz;
        }

        public String getMdArea() {
            return mdArea;
        }

        public void setMdArea(String mdArea) {
            this.mdArea = mdArea;
        }

        public String getMdType() {
            return mdType;
        }

        public void setMdType(String mdType) {
            this.mdType = mdType;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCapita() {
            return capita;
        }

        public void setCapita(String capita) {
            this.capita = capita;
        }

        public String getTxUser() {
            return txUser;
        }

        public void setTxUser(String txUser) {
            this.txUser = txUser;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getUniacid() {
            return uniacid;
        }

        public void setUniacid(String uniacid) {
            this.uniacid = uniacid;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEnvironment() {
            return environment;
        }

        public void setEnvironment(String environment) {
            this.environment = environment;
        }

        public String getIsBrand() {
            return isBrand;
        }

        public void setIsBrand(String isBrand) {
            this.isBrand = isBrand;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRzTime() {
            return rzTime;
        }

        public void setRzTime(String rzTime) {
            this.rzTime = rzTime;
        }

        public String getRzdqTime() {
            return rzdqTime;
        }

        public void setRzdqTime(String rzdqTime) {
            this.rzdqTime = rzdqTime;
        }

        public String getSqId() {
            return sqId;
        }

        public void setSqId(String sqId) {
            this.sqId = sqId;
        }

        public String getZmImg() {
            return zmImg;
        }

        public void setZmImg(String zmImg) {
            this.zmImg = zmImg;
        }

        public String getFmImg() {
            return fmImg;
        }

        public void setFmImg(String fmImg) {
            this.fmImg = fmImg;
        }

        public String getZfState() {
            return zfState;
        }

        public void setZfState(String zfState) {
            this.zfState = zfState;
        }

        /**
         * Reads the value bound to the nested "code" key.
         */
        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public String getSqTime() {
            return sqTime;
        }

        public void setSqTime(String sqTime) {
            this.sqTime = sqTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAdminId() {
            return adminId;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public String getFacade() {
            return facade;
        }

        public void setFacade(String facade) {
            this.facade = facade;
        }

        public String getIsMp3() {
            return isMp3;
        }

        public void setIsMp3(String isMp3) {
            this.isMp3 = isMp3;
        }

        public String getIsVideo() {
            return isVideo;
        }

        public void setIsVideo(String isVideo) {
            this.isVideo = isVideo;
        }

        public String getStoreMp3() {
            return storeMp3;
        }

        public void setStoreMp3(String storeMp3) {
            this.storeMp3 = storeMp3;
        }

        public String getStoreVideo() {
            return storeVideo;
        }

        public void setStoreVideo(String storeVideo) {
            this.storeVideo = storeVideo;
        }

        public String getPsPoundage() {
            return psPoundage;
        }

        public void setPsPoundage(String psPoundage) {
            this.psPoundage = psPoundage;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getStoreMchid() {
            return storeMchid;
        }

        public void setStoreMchid(String storeMchid) {
            this.storeMchid = storeMchid;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Returns a boxed value that is null when the key was absent; unboxing it into an int
         * without a null check throws NullPointerException.
         */
        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Stores the text as given; nothing converts it to a number or checks its range, so an
         * invalid value surfaces only where a caller parses it.
         */
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getStoreCategoryId() {
            return storeCategoryId;
        }

        public void setStoreCategoryId(String storeCategoryId) {
            this.storeCategoryId = storeCategoryId;
        }

        /**
         * Kept as the server's text with no date parsing, so its format is whatever the response
         * carried and comparing two such values as strings orders them only if the format allows
         * it.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the Object chosen by Gson at parse time; see the field for the possible runtime
         * types to test before casting.
         */
        public Object getDeliveryWay() {
            return deliveryWay;
        }

        public void setDeliveryWay(Object deliveryWay) {
            this.deliveryWay = deliveryWay;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        /**
         * The result may be a String, Double, Boolean, List, Map or null, depending on the JSON
         * token that was read.
         */
        public Object getClassification() {
            return classification;
        }

        public void setClassification(Object classification) {
            this.classification = classification;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getEnterpriseNumber() {
            return enterpriseNumber;
        }

        public void setEnterpriseNumber(Object enterpriseNumber) {
            this.enterpriseNumber = enterpriseNumber;
        }

        /**
         * A separate copy of the "happiness_integral" value from the store object; it is not
         * linked to the field of the same key in the user result class.
         */
        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public String getTj() {
            return tj;
        }

        public void setTj(String tj) {
            this.tj = tj;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getPid() {
            return pid;
        }

        /**
         * Like every setter in StoreDTO, stores the value with no check, so null or empty text is
         * accepted as is.
         */
        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
