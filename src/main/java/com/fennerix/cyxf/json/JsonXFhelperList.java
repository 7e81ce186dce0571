package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Services of the XF helper page (Api.getDishesListNew2).
 */
public class JsonXFhelperList extends BaseJsonCode1 {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }

    public static class DataList {
        private String id;
        private String logo;
        private String money;
        private String name;
        private String sales;
        private String serviceNames;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getServiceNames() {
            return serviceNames;
        }

        public void setServiceNames(String serviceNames) {
            this.serviceNames = serviceNames;
        }
    }
}
