/*
 * Holds the data of one JSON object that Gson fills through the @SerializedName keys: a flat
 * record of mostly string fields, plus a list of spec groups whose entries each carry their own
 * list of value objects. Data flows one way, from the JSON into the outer object, then into
 * SpecDTO instances, then into SpecValDTO instances. The classes have no logic beyond plain
 * getters and setters. They share no state apart from the list instances the outer object and its
 * groups hold.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson matches JSON keys to fields through the annotation strings, not the Java field names.
 * Renaming a field here does not change what is parsed. Editing an annotation value changes which
 * key is read, and a key that no longer matches leaves its field null without any error.
 */
public class ArrayJsonGoodsInfo {

    /**
     * Most fields are String even where the value looks numeric or flag-like. Gson's string
     * handling reads JSON numbers and booleans as text, so "inventory": 5 arrives as "5". Callers
     * must parse such fields themselves, and an absent key leaves the field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("company_type")
    private String companyType;
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("label_id")
    private String labelId;
    @SerializedName("logo")
    private String logo;
    @SerializedName("money")
    private String money;
    @SerializedName("money2")
    private String money2;
    @SerializedName("box_money")
    private String boxMoney;
    @SerializedName("inventory")
    private String inventory;
    @SerializedName("is_show")
    private String isShow;
    @SerializedName("content")
    private String content;
    @SerializedName("details")
    private String details;
    @SerializedName("details_content")
    private String detailsContent;
    @SerializedName("sales")
    private String sales;
    @SerializedName("num")
    private String num;
    @SerializedName("is_gg")
    private String isGg;
    @SerializedName("is_hot")
    private String isHot;
    @SerializedName("is_zp")
    private String isZp;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("uniacid")
    private String uniacid;
    @SerializedName("type")
    private String type;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("is_superior")
    private String isSuperior;
    @SerializedName("picture")
    private String picture;
    @SerializedName("evaluate")
    private String evaluate;
    @SerializedName("service_ids")
    private String serviceIds;
    @SerializedName("service_names")
    private String serviceNames;
    @SerializedName("status")
    private String status;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("is_del")
    private String isDel;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("description")
    private String description;
    /**
     * Null when the key is missing or the value is JSON null, and an empty list when the value is
     * []. Each array element is built as a SpecDTO.
     */
    @SerializedName("spec")
    private List<SpecDTO> spec;
    @SerializedName("store_name")
    private String storeName;
    /**
     * The only non-string scalar on the outer object. Gson reads both 3 and "3" as 3, but a value
     * such as 3.5 or "abc" makes the whole parse fail, not just this field. A missing key leaves
     * it null.
     */
    @SerializedName("store_level")
    private Integer storeLevel;
    @SerializedName("store_logo")
    private String storeLogo;
    @SerializedName("is_new")
    private String isNew;
    @SerializedName("is_tj")
    private String isTj;
    @SerializedName("restrict_num")
    private String restrictNum;
    @SerializedName("start_num")
    private String startNum;
    @SerializedName("dn_hymoney")
    private String dnHymoney;
    @SerializedName("dn_money")
    private String dnMoney;
    @SerializedName("vip_money")
    private String vipMoney;
    @SerializedName("is_max")
    private String isMax;
    /**
     * Read from a key separate from details, so the single string and this list are filled
     * independently. Either one can be present without the other.
     */
    @SerializedName("details2")
    private List<String> details2;

    /**
     * The getters and setters do no validation or conversion, and their order does not follow the
     * field order. Gson writes the fields directly, so these accessors are not involved in
     * parsing.
     */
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

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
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

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(String vipMoney) {
        this.vipMoney = vipMoney;
    }

    public String getDnMoney() {
        return dnMoney;
    }

    public void setDnMoney(String dnMoney) {
        this.dnMoney = dnMoney;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getIsGg() {
        return isGg;
    }

    public void setIsGg(String isGg) {
        this.isGg = isGg;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsZp() {
        return isZp;
    }

    public void setIsZp(String isZp) {
        this.isZp = isZp;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUniacid() {
        return uniacid;
    }

    public void setUniacid(String uniacid) {
        this.uniacid = uniacid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBoxMoney() {
        return boxMoney;
    }

    public void setBoxMoney(String boxMoney) {
        this.boxMoney = boxMoney;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsTj() {
        return isTj;
    }

    public void setIsTj(String isTj) {
        this.isTj = isTj;
    }

    public String getRestrictNum() {
        return restrictNum;
    }

    public void setRestrictNum(String restrictNum) {
        this.restrictNum = restrictNum;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getDnHymoney() {
        return dnHymoney;
    }

    public void setDnHymoney(String dnHymoney) {
        this.dnHymoney = dnHymoney;
    }

    public String getIsMax() {
        return isMax;
    }

    public void setIsMax(String isMax) {
        this.isMax = isMax;
    }

    public String getIsSuperior() {
        return isSuperior;
    }

    public void setIsSuperior(String isSuperior) {
        this.isSuperior = isSuperior;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(String serviceNames) {
        this.serviceNames = serviceNames;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailsContent() {
        return detailsContent;
    }

    public void setDetailsContent(String detailsContent) {
        this.detailsContent = detailsContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the held list itself, not a copy. Adding or removing groups through it changes this
     * object, and so does editing the value objects inside those groups.
     */
    public List<SpecDTO> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecDTO> spec) {
        this.spec = spec;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getStoreLevel() {
        return storeLevel;
    }

    public void setStoreLevel(Integer storeLevel) {
        this.storeLevel = storeLevel;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    /**
     * Like getSpec, this hands out the stored list instance, so changes made by the caller are
     * visible through this object.
     */
    public List<String> getDetails2() {
        return details2;
    }

    public void setDetails2(List<String> details2) {
        this.details2 = details2;
    }
    /**
     * Declared static so Gson can create it without an enclosing ArrayJsonGoodsInfo instance. One
     * instance is created per element of the outer spec array.
     */
    public static class SpecDTO {

        @SerializedName("spec_id")
        private String specId;
        @SerializedName("spec_name")
        private String specName;
        @SerializedName("spec_num")
        private String specNum;
        /**
         * Null when the key is missing and empty for []. Callers iterating over it need to check
         * for null first.
         */
        @SerializedName("spec_val")
        private List<SpecValDTO> specVal;

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecNum() {
            return specNum;
        }

        public void setSpecNum(String specNum) {
            this.specNum = specNum;
        }

        public List<SpecValDTO> getSpecVal() {
            return specVal;
        }

        public void setSpecVal(List<SpecValDTO> specVal) {
            this.specVal = specVal;
        }

        /**
         * Also static, so Gson can build it on its own. One instance is created per entry of a
         * group's spec_val array.
         */
        public static class SpecValDTO {
            /**
             * The only primitive field in the document, so it is never null. A missing key leaves
             * it false. Unlike the other keys, this one is camelCase, and the JSON must spell it
             * exactly that way to set it.
             */
            @SerializedName("isSelect")
            private boolean isSelect;
            @SerializedName("spec_val_id")
            private String specValId;
            @SerializedName("spec_val_name")
            private String specValName;
            @SerializedName("spec_val_num")
            private String specValNum;
            /**
             * Integer rather than String, so this field follows the same rules as storeLevel. A
             * missing key gives null, and a non-integer value aborts the parse.
             */
            @SerializedName("spec_val_money")
            private Integer specValMoney;
            @SerializedName("combination_id")
            private Integer combinationId;

            /**
             * These use bean-style names for a boolean field. Renaming them does not affect
             * parsing, because Gson reads and writes the field isSelect directly.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
            public String getSpecValId() {
                return specValId;
            }

            public void setSpecValId(String specValId) {
                this.specValId = specValId;
            }

            /**
             * Can return null. Assigning the result to an int unboxes it and throws a
             * NullPointerException when the key was absent.
             */
            public Integer getSpecValMoney() {
                return specValMoney;
            }

            public void setSpecValMoney(Integer specValMoney) {
                this.specValMoney = specValMoney;
            }

            /**
             * Same null rule as getSpecValMoney: check the result before unboxing it to an int.
             */
            public Integer getCombinationId() {
                return combinationId;
            }

            public void setCombinationId(Integer combinationId) {
                this.combinationId = combinationId;
            }

            public String getSpecValName() {
                return specValName;
            }

            public void setSpecValName(String specValName) {
                this.specValName = specValName;
            }

            public String getSpecValNum() {
                return specValNum;
            }

            public void setSpecValNum(String specValNum) {
                this.specValNum = specValNum;
            }
        }
    }
}
