/*
 * Maps one goods entry: id, image, name, money, shop type and a show-partner-price string. Each
 * field is bound to its key through SerializedName, so a Java field can be renamed without
 * changing what Gson reads. Changing an annotation value changes which key Gson reads.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the bare JSON array of Api.getJftypeGoods. Parsed with Gson as well as fastjson,
 * so the keys are named.
 */
public class ArrayJsonMail {
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("money")
    private String money;
    @SerializedName("name")
    private String name;
    /**
     * A primitive int read from the shop_type key, so an absent key leaves it 0.
     */
    @SerializedName("shop_type")
    private int shopType;
    @SerializedName("show_partner_price")
    private String showPartnerPrice;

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

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getShowPartnerPrice() {
        return showPartnerPrice;
    }

    public void setShowPartnerPrice(String showPartnerPrice) {
        this.showPartnerPrice = showPartnerPrice;
    }
}
