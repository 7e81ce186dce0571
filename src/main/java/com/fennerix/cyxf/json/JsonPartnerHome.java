/*
 * Gives Gson a typed shape for a response whose body sits under a "data" key. Deserializing into
 * JsonPartnerHome fills DataDTO, which in turn fills a nested ParDTO from its "par" object. Each
 * field is bound to a JSON key through @SerializedName, and Gson writes the fields by reflection,
 * so the getters and setters serve only the code that reads or builds these objects. No state is
 * shared between instances and no call order is needed; a key that is absent or JSON null leaves
 * its field null.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * Gson's reflective adapter also walks superclass fields, so whatever BaseJsonCode1 declares is
 * filled from the same JSON object as "data".
 */
public class JsonPartnerHome extends BaseJsonCode1{

    /**
     * Stays null when the response has no "data" key or carries null there, so callers must check
     * it before reading any nested value.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this response object.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole nested object; Gson does not call this setter while parsing.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create it on its own, without an enclosing JsonPartnerHome
     * instance, through its implicit no-argument constructor.
     */
    public static class DataDTO {

        /**
         * The annotation string is the JSON key and must match the server's output exactly;
         * renaming the Java field is harmless, but editing the annotation value quietly leaves the
         * field null on every parse.
         */
        @SerializedName("pid")
        private String pid;
        @SerializedName("note")
        private String note;
        @SerializedName("logo")
        private String logo;
        /**
         * Maps a nested JSON object rather than a scalar, so a non-object value under "par", such
         * as a string, makes Gson throw a JsonSyntaxException for the whole response.
         */
        @SerializedName("par")
        private ParDTO par;
        /**
         * Kept as String, so Gson accepts either a JSON string or a JSON number here and stores
         * the text as received; for example, 12.50 arrives as "12.50". Callers that need
         * arithmetic must parse it themselves.
         */
        @SerializedName("yue")
        private String yue;
        @SerializedName("fuwu")
        private String fuwu;
        @SerializedName("xfzs")
        private String xfzs;
        /**
         * Typed as Integer rather than int, so a missing key stays null instead of becoming 0. A
         * quoted number such as "7" is still read as 7, while 3.5 or a non-numeric string makes
         * parsing fail with a JsonSyntaxException.
         */
        @SerializedName("shichang")
        private Integer shichang;
        @SerializedName("jingying")
        private Integer jingying;
        @SerializedName("guangli")
        private Integer guangli;
        @SerializedName("hl")
        private Integer hl;
        @SerializedName("jiaoyu")
        private Integer jiaoyu;
        @SerializedName("jiazheng")
        private Integer jiazheng;
        @SerializedName("xiaofei")
        private Integer xiaofei;
        @SerializedName("xingfu")
        private String xingfu;
        @SerializedName("paihang")
        private Integer paihang;
        /**
         * Like the other Integer fields, this one cannot hold values beyond the int range; a
         * larger number in the JSON fails the parse rather than wrapping around.
         */
        @SerializedName("fwz")
        private Integer fwz;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Returns null when "par" was missing, so a chain such as getPar().getName() needs a null
         * check first.
         */
        public ParDTO getPar() {
            return par;
        }

        public void setPar(ParDTO par) {
            this.par = par;
        }

        public String getYue() {
            return yue;
        }

        public void setYue(String yue) {
            this.yue = yue;
        }

        public String getFuwu() {
            return fuwu;
        }

        public void setFuwu(String fuwu) {
            this.fuwu = fuwu;
        }

        public String getXfzs() {
            return xfzs;
        }

        public void setXfzs(String xfzs) {
            this.xfzs = xfzs;
        }

        /**
         * Assigning this result to an int or using it in arithmetic unboxes it, which throws
         * NullPointerException when the key was absent, so test for null first.
         */
        public Integer getShichang() {
            return shichang;
        }

        public void setShichang(Integer shichang) {
            this.shichang = shichang;
        }

        public Integer getJingying() {
            return jingying;
        }

        public void setJingying(Integer jingying) {
            this.jingying = jingying;
        }

        public Integer getGuangli() {
            return guangli;
        }

        public void setGuangli(Integer guangli) {
            this.guangli = guangli;
        }

        public Integer getHl() {
            return hl;
        }

        public void setHl(Integer hl) {
            this.hl = hl;
        }

        public Integer getJiaoyu() {
            return jiaoyu;
        }

        public void setJiaoyu(Integer jiaoyu) {
            this.jiaoyu = jiaoyu;
        }

        public Integer getJiazheng() {
            return jiazheng;
        }

        public void setJiazheng(Integer jiazheng) {
            this.jiazheng = jiazheng;
        }

        public Integer getXiaofei() {
            return xiaofei;
        }

        public void setXiaofei(Integer xiaofei) {
            this.xiaofei = xiaofei;
        }

        public String getXingfu() {
            return xingfu;
        }

        public void setXingfu(String xingfu) {
            this.xingfu = xingfu;
        }

        public Integer getPaihang() {
            return paihang;
        }

        public void setPaihang(Integer paihang) {
            this.paihang = paihang;
        }

        /**
         * Two Integer objects compared with == are compared by reference, so use equals or unbox
         * after a null check when comparing this value with another getter's result.
         */
        public Integer getFwz() {
            return fwz;
        }

        public void setFwz(Integer fwz) {
            this.fwz = fwz;
        }

        /**
         * Holds the "par" sub-object. Every field is a String, so values under keys such as id,
         * status or is_pay come back as text and must be compared as strings, e.g.
         * "1".equals(getStatus()), rather than against an int.
         */
        public static class ParDTO {

            @SerializedName("id")
            private String id;
            @SerializedName("uid")
            private String uid;
            /**
             * Its Java name differs from the snake_case key; the annotation carries the mapping,
             * so the Gson instance needs no field-naming policy for it.
             */
            @SerializedName("partner_type")
            private String partnerType;
            @SerializedName("status")
            private String status;
            @SerializedName("happiness_integral")
            private String happinessIntegral;
            @SerializedName("create_time")
            private String createTime;
            @SerializedName("name")
            private String name;
            @SerializedName("phone")
            private String phone;
            @SerializedName("address")
            private String address;
            @SerializedName("card_z")
            private String cardZ;
            @SerializedName("card_f")
            private String cardF;
            @SerializedName("address_detail")
            private String addressDetail;
            @SerializedName("qy_img")
            private String qyImg;
            @SerializedName("qy_yyzz")
            private String qyYyzz;
            /**
             * Bound to "is_pay", while oldIsPay below is bound to "old_is_pay"; they are separate
             * keys, and neither is derived from the other in this class.
             */
            @SerializedName("is_pay")
            private String isPay;
            @SerializedName("store_name")
            private String storeName;
            @SerializedName("bank_name")
            private String bankName;
            @SerializedName("bank_num")
            private String bankNum;
            @SerializedName("qy_content")
            private String qyContent;
            @SerializedName("updatetime")
            private String updatetime;
            @SerializedName("email")
            private String email;
            @SerializedName("enterprise_number")
            private String enterpriseNumber;
            @SerializedName("limit_time")
            private String limitTime;
            @SerializedName("old_is_pay")
            private String oldIsPay;
            @SerializedName("gz")
            private String gz;
            @SerializedName("store_id")
            private String storeId;
            @SerializedName("zx_uid")
            private String zxUid;
            /**
             * This "note" key belongs to the nested object and is independent of DataDTO's own
             * "note"; Gson resolves each within its own JSON level, so the two never overwrite
             * each other.
             */
            @SerializedName("note")
            private String note;


            /**
             * Returns the raw parsed text with no default substituted, so an absent key yields
             * null here as in every other getter of this class.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getPartnerType() {
                return partnerType;
            }

            public void setPartnerType(String partnerType) {
                this.partnerType = partnerType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHappinessIntegral() {
                return happinessIntegral;
            }

            public void setHappinessIntegral(String happinessIntegral) {
                this.happinessIntegral = happinessIntegral;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCardZ() {
                return cardZ;
            }

            public void setCardZ(String cardZ) {
                this.cardZ = cardZ;
            }

            public String getCardF() {
                return cardF;
            }

            public void setCardF(String cardF) {
                this.cardF = cardF;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }

            public String getQyImg() {
                return qyImg;
            }

            public void setQyImg(String qyImg) {
                this.qyImg = qyImg;
            }

            public String getQyYyzz() {
                return qyYyzz;
            }

            public void setQyYyzz(String qyYyzz) {
                this.qyYyzz = qyYyzz;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankNum() {
                return bankNum;
            }

            public void setBankNum(String bankNum) {
                this.bankNum = bankNum;
            }

            public String getQyContent() {
                return qyContent;
            }

            public void setQyContent(String qyContent) {
                this.qyContent = qyContent;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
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

            public String getLimitTime() {
                return limitTime;
            }

            public void setLimitTime(String limitTime) {
                this.limitTime = limitTime;
            }

            public String getOldIsPay() {
                return oldIsPay;
            }

            public void setOldIsPay(String oldIsPay) {
                this.oldIsPay = oldIsPay;
            }

            public String getGz() {
                return gz;
            }

            public void setGz(String gz) {
                this.gz = gz;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getZxUid() {
                return zxUid;
            }

            public void setZxUid(String zxUid) {
                this.zxUid = zxUid;
            }

            public String getNote() {
                return note;
            }

            /**
             * Setters change only the in-memory object; serializing it back with Gson writes the
             * annotated keys, and null fields are left out unless the Gson instance was built with
             * serializeNulls.
             */
            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
