/*
 * Maps one house partner application as a bare record, with no code or msg envelope and no base
 * class. Because state is an int, a fresh object reads 0, which is the value the state comment
 * gives for never applied. The same fields make up both the server record and the saved draft.
 */
package com.fennerix.cyxf.json;

/**
 * A house partner's application (Api.checkRz; a body of "false" means none). No envelope: the
 * record itself. The form also keeps its draft as this JSON in MMKV "house_partner_info".
 */
public class JsonRZ {
    private String address;
    /**
     * Text, so any leading zeros in the code are kept.
     */
    private String areaCode;
    private String classification;
    /**
     * The whole position is held in one string; splitting it into parts is up to the caller.
     */
    private String coordinates;
    private String details;
    private String email;
    private String enterpriseNumber;
    private String facade;
    private String fmImg;
    /**
     * Text, so compare it with equals. An empty or null id cannot name an existing record.
     */
    private String id;
    private String linkName;
    private String logo;
    private String name;
    /**
     * 0 never applied, 1 under review, 2 accepted, 3 refused.
     */
    private int state;
    /**
     * Text, so a leading zero or plus sign is kept.
     */
    private String tel;
    private String yyzz;
    private String zmImg;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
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

    public String getFacade() {
        return facade;
    }

    public void setFacade(String facade) {
        this.facade = facade;
    }

    public String getFmImg() {
        return fmImg;
    }

    public void setFmImg(String fmImg) {
        this.fmImg = fmImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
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

    /**
     * Returns 0 for an object whose state was never set, which is the same value as never applied.
     */
    public int getState() {
        return state;
    }

    /**
     * No range check: a value outside 0 to 3 is stored as given.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getYyzz() {
        return yyzz;
    }

    public void setYyzz(String yyzz) {
        this.yyzz = yyzz;
    }

    public String getZmImg() {
        return zmImg;
    }

    public void setZmImg(String zmImg) {
        this.zmImg = zmImg;
    }
}
