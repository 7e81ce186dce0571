/*
 * Maps a wallet reply through Gson: top-level status, msg and balance fields sit beside a "data"
 * array, and each element of that array becomes one DataDTO holding price, type, time and flag
 * fields. Gson writes the fields directly from the keys named in @SerializedName. The accessors
 * only read and replace those fields, and any key missing from the JSON leaves its field null.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonWallet {
    @SerializedName("status")
    private Integer status;
    @SerializedName("msg")
    private String msg;
    /**
     * An amount kept as text, so a JSON number such as 8.5 arrives as "8.5"; frozenIncome below is
     * an Integer instead, so the two balances need different handling.
     */
    @SerializedName("income")
    private String income;
    @SerializedName("income_total")
    private String incomeTotal;
    /**
     * A whole number: any fractional value fails the parse.
     */
    @SerializedName("frozen_income")
    private Integer frozenIncome;
    /**
     * Accepts any JSON shape; a number lands as a Double.
     */
    @SerializedName("wallet")
    private Object wallet;
    @SerializedName("special_sc")
    private String specialSc;
    /**
     * An empty JSON array yields an empty list, while a missing key leaves the field null, so
     * check it before looping.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(String incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public Integer getFrozenIncome() {
        return frozenIncome;
    }

    public void setFrozenIncome(Integer frozenIncome) {
        this.frozenIncome = frozenIncome;
    }

    public Object getWallet() {
        return wallet;
    }

    public void setWallet(Object wallet) {
        this.wallet = wallet;
    }

    public String getSpecialSc() {
        return specialSc;
    }

    public void setSpecialSc(String specialSc) {
        this.specialSc = specialSc;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static so Gson can construct one instance for each element of "data" without a JsonWallet
     * instance.
     */
    public static class DataDTO {
        @SerializedName("price")
        private String price;
        /**
         * Takes whole numbers only; a quoted "2" still parses to 2.
         */
        @SerializedName("type")
        private Integer type;
        @SerializedName("is_withdraw")
        private Integer isWithdraw;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("type_name")
        private String typeName;
        @SerializedName("is_frozen")
        private Integer isFrozen;
        @SerializedName("withdrawal_bak")
        private String withdrawalBak;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getIsWithdraw() {
            return isWithdraw;
        }

        public void setIsWithdraw(Integer isWithdraw) {
            this.isWithdraw = isWithdraw;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(Integer isFrozen) {
            this.isFrozen = isFrozen;
        }

        /**
         * Null when the element omits the key.
         */
        public String getWithdrawalBak() {
            return withdrawalBak;
        }

        public void setWithdrawalBak(String withdrawalBak) {
            this.withdrawalBak = withdrawalBak;
        }
    }
}
