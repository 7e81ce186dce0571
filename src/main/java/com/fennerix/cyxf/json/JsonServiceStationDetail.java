/*
 * Maps the details of the service station that logged in, behind the BaseJsonCode1 envelope.
 * DataDTO is flat: one int and otherwise strings for the name, contacts, position, region parts,
 * devices and shelves. It is both read from the login response and written out as the saved copy,
 * so its fields decide the stored format.
 */
package com.fennerix.cyxf.json;

/**
 * The station logged in (Api.serviceStationLogin). DataDTO is also kept as JSON in MMKV
 * "service_station_info".
 */
public class JsonServiceStationDetail extends BaseJsonCode1 {
    /**
     * Null until set; a failed login may leave it empty, so check isOk and then null.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Field names double as keys in the saved copy. Renaming one stops an earlier saved copy from
     * filling that field.
     */
    public static class DataDTO {
        /**
         * An int, so an unset value reads 0, the same as a real 0.
         */
        private int administrator;
        /**
         * cabinetAddress and cabinetDetailedAddress are separate strings, and nothing here joins
         * them.
         */
        private String cabinetAddress;
        private String cabinetDetailedAddress;
        private String cabinetName;
        /**
         * coffeeDevice, laundryDevice and revitalizationDevice are all text, and nothing here
         * parses them.
         */
        private String coffeeDevice;
        private String contacts;
        private String img;
        private String introduce;
        private String jie;
        /**
         * Latitude as text; parse it to a number before any map or distance use. The same applies
         * to lng.
         */
        private String lat;
        private String laundryDevice;
        /**
         * A separate string from laundryDevice, and nothing here keeps the two in step.
         */
        private String laundryDeviceCode;
        /**
         * Longitude as text; it pairs with lat, and both must be parsed together.
         */
        private String lng;
        /**
         * Text, as is upperShelves; parse it before any numeric use.
         */
        private String lowerShelves;
        /**
         * Text, so a leading zero or plus sign is kept.
         */
        private String phone;
        private String qu;
        private String revitalizationDevice;
        /**
         * sheng, shi, qu and jie are four separate strings that nothing here combines.
         */
        private String sheng;
        private String shi;
        private String upperShelves;

        public int getAdministrator() {
            return administrator;
        }

        public void setAdministrator(int administrator) {
            this.administrator = administrator;
        }

        public String getCabinetAddress() {
            return cabinetAddress;
        }

        public void setCabinetAddress(String cabinetAddress) {
            this.cabinetAddress = cabinetAddress;
        }

        public String getCabinetDetailedAddress() {
            return cabinetDetailedAddress;
        }

        public void setCabinetDetailedAddress(String cabinetDetailedAddress) {
            this.cabinetDetailedAddress = cabinetDetailedAddress;
        }

        public String getCabinetName() {
            return cabinetName;
        }

        public void setCabinetName(String cabinetName) {
            this.cabinetName = cabinetName;
        }

        public String getCoffeeDevice() {
            return coffeeDevice;
        }

        public void setCoffeeDevice(String coffeeDevice) {
            this.coffeeDevice = coffeeDevice;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getJie() {
            return jie;
        }

        public void setJie(String jie) {
            this.jie = jie;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLaundryDevice() {
            return laundryDevice;
        }

        public void setLaundryDevice(String laundryDevice) {
            this.laundryDevice = laundryDevice;
        }

        public String getLaundryDeviceCode() {
            return laundryDeviceCode;
        }

        public void setLaundryDeviceCode(String laundryDeviceCode) {
            this.laundryDeviceCode = laundryDeviceCode;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getLowerShelves() {
            return lowerShelves;
        }

        public void setLowerShelves(String lowerShelves) {
            this.lowerShelves = lowerShelves;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQu() {
            return qu;
        }

        public void setQu(String qu) {
            this.qu = qu;
        }

        public String getRevitalizationDevice() {
            return revitalizationDevice;
        }

        public void setRevitalizationDevice(String revitalizationDevice) {
            this.revitalizationDevice = revitalizationDevice;
        }

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public String getShi() {
            return shi;
        }

        public void setShi(String shi) {
            this.shi = shi;
        }

        public String getUpperShelves() {
            return upperShelves;
        }

        public void setUpperShelves(String upperShelves) {
            this.upperShelves = upperShelves;
        }
    }
}
