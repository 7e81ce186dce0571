/*
 * Holds one flat record that Gson decodes from a JSON object. Each private field is bound to a
 * snake_case key through @SerializedName, so "is_rest" fills isRest. Almost every field is a
 * String, so numeric, flag and time values arrive as text, and any arithmetic or comparison is
 * left to the caller. Four fields differ: deliveryWay and psMoney are Object, isYy is Integer and
 * mj is a List, so callers must check their decoded runtime types. The getters and setters only
 * read and write the fields, with no validation, conversion or shared state between them.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument one and
 * fills fields by reflection. A key absent from the JSON, or present with a JSON null, leaves its
 * field null. There is no equals, hashCode or toString either, so two instances holding identical
 * data still compare unequal and are not merged by a HashSet.
 */
public class ArrayJsonStoreList {

    /**
     * The annotation value must match the JSON key exactly, including case. Renaming the Java
     * field is harmless, but a mistyped annotation value leaves the field null on every parse
     * without raising any error. Gson's String adapter also accepts JSON numbers and booleans for
     * String fields, so an unquoted 42 arrives as "42" and true as "true". Only a nested object or
     * array under a String field makes the whole parse fail.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    /**
     * time through time4, like createTime and updateTime further down, are kept as raw text.
     * Nothing here parses or checks a date or time format, so a malformed value only surfaces
     * where a caller tries to parse it.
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
     * Flag-like fields such as isRest, isOpen and isDel hold text, not booleans. A check written
     * as "1".equals(getIsRest()) is null-safe, whereas getIsRest().equals("1") throws
     * NullPointerException when the key was missing.
     */
    @SerializedName("is_rest")
    private String isRest;
    @SerializedName("img")
    private String img;
    @SerializedName("start_at")
    private String startAt;
    /**
     * Amounts such as freight, money and psPoundage stay strings. new BigDecimal("3.50") keeps
     * both decimal places. Double.parseDouble throws NumberFormatException on an empty string and
     * NullPointerException on null, so callers converting these values must handle both cases.
     */
    @SerializedName("freight")
    private String freight;
    @SerializedName("logo")
    private String logo;
    @SerializedName("details")
    private String details;
    @SerializedName("color")
    private String color;
    /**
     * coordinates is a single string, separate from the longitude and latitude fields below.
     * Nothing in the class keeps the two representations consistent, so each is exactly what the
     * JSON supplied.
     */
    @SerializedName("coordinates")
    private String coordinates;
    @SerializedName("yyzz")
    private String yyzz;
    @SerializedName("md_area")
    private String mdArea;
    @SerializedName("md_type")
    private String mdType;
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
    /**
     * Identifiers such as userId, adminId and storeCategoryId are compared as text. "12" and "012"
     * are therefore different values even though they parse to the same number.
     */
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
    @SerializedName("code")
    private String code;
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
    @SerializedName("level")
    private String level;
    /**
     * Like the other numeric-looking fields, longitude is text. An unquoted JSON value of 116.397
     * is stored as the string "116.397", and turning it into a number is left to the caller.
     */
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
     * Declared as Object, so Gson's ObjectTypeAdapter picks the type from the JSON. A string stays
     * a String and a number becomes a Double, so 2 becomes 2.0. An object becomes a LinkedTreeMap
     * and an array an ArrayList. Any code reading this field needs an instanceof check before
     * casting.
     */
    @SerializedName("delivery_way")
    private Object deliveryWay;
    @SerializedName("is_audit")
    private String isAudit;
    @SerializedName("sale")
    private String sale;
    @SerializedName("classification")
    private String classification;
    @SerializedName("is_pay")
    private String isPay;
    @SerializedName("email")
    private String email;
    @SerializedName("enterprise_number")
    private String enterpriseNumber;
    @SerializedName("happiness_integral")
    private String happinessIntegral;
    @SerializedName("tj")
    private String tj;
    @SerializedName("gz")
    private String gz;
    @SerializedName("juli")
    private String juli;
    /**
     * Decoded the same way as deliveryWay. A numeric 5 comes back as the Double 5.0, while a
     * quoted "5" stays the String "5". Code using it must handle both runtime types.
     */
    @SerializedName("ps_money")
    private Object psMoney;
    @SerializedName("ps_mode")
    private String psMode;
    @SerializedName("ps_time")
    private String psTime;
    @SerializedName("xyh_open")
    private String xyhOpen;
    @SerializedName("xyh_money")
    private String xyhMoney;
    @SerializedName("is_ps")
    private String isPs;
    /**
     * The only Integer field. Gson accepts 1 or a quoted "1" here, but 1.5 or non-numeric text
     * throws a JsonSyntaxException that aborts the whole parse rather than leaving just this field
     * null.
     */
    @SerializedName("is_yy")
    private Integer isYy;
    /**
     * With a wildcard element type, Gson decodes each entry as it would for an Object field. Array
     * elements that are JSON objects therefore become LinkedTreeMap instances, not a typed class.
     * A missing "mj" key leaves the field null, not an empty list, so callers must null-check
     * before iterating.
     */
    @SerializedName("mj")
    private List<?> mj;

    public String getId() {
        return id;
    }

    /**
     * The setters accept any value, including null or empty text. Nothing here enforces that id
     * stays non-empty or unique across records.
     */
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

    /**
     * Returns the raw text exactly as decoded. For example, "0", "1", "" and null are all
     * possible, and the class does not map any of them to a boolean.
     */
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

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the text unchanged. Callers converting it with Double.parseDouble must handle null
     * and malformed input themselves, since the class never validates it.
     */
    public String getLongitude() {
        return longitude;
    }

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
     * Returns whatever Gson built for this key, or whatever was last set, typed only as Object.
     * Check its runtime type before casting, because a ClassCastException otherwise appears only
     * at the call site.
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

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnterpriseNumber() {
        return enterpriseNumber;
    }

    public void setEnterpriseNumber(String enterpriseNumber) {
        this.enterpriseNumber = enterpriseNumber;
    }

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

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    /**
     * Same contract as getDeliveryWay: the result may be a Double, a String, a map, a list or
     * null, depending on what the JSON held.
     */
    public Object getPsMoney() {
        return psMoney;
    }

    /**
     * Accepts any Object without checking its type. A value set here need not match what Gson
     * would have produced, so later readers cannot assume it is a Double or a String.
     */
    public void setPsMoney(Object psMoney) {
        this.psMoney = psMoney;
    }

    public String getPsMode() {
        return psMode;
    }

    public void setPsMode(String psMode) {
        this.psMode = psMode;
    }

    public String getPsTime() {
        return psTime;
    }

    public void setPsTime(String psTime) {
        this.psTime = psTime;
    }

    public String getXyhOpen() {
        return xyhOpen;
    }

    public void setXyhOpen(String xyhOpen) {
        this.xyhOpen = xyhOpen;
    }

    public String getXyhMoney() {
        return xyhMoney;
    }

    public void setXyhMoney(String xyhMoney) {
        this.xyhMoney = xyhMoney;
    }

    public String getIsPs() {
        return isPs;
    }

    public void setIsPs(String isPs) {
        this.isPs = isPs;
    }

    /**
     * Returns the boxed value, which is null when "is_yy" was absent or null. Assigning the result
     * to an int unboxes it and throws NullPointerException in that case.
     */
    public Integer getIsYy() {
        return isYy;
    }

    public void setIsYy(Integer isYy) {
        this.isYy = isYy;
    }

    /**
     * Returns the same list object held in the field, not a copy. A change made through the
     * returned reference is also seen through this instance.
     */
    public List<?> getMj() {
        return mj;
    }

    /**
     * Stores the given reference as-is, including null, without copying. The list passed in stays
     * shared between the caller and this object.
     */
    public void setMj(List<?> mj) {
        this.mj = mj;
    }
}
