package com.fennerix.cyxf.json;

import java.util.List;

/**
 * The meal cart (Api.getMealCart): total, count and lines; nobody checks a success code.
 */
public class MealCartList {
    private String money;
    private String num;
    private List<ResDTO> res;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ResDTO> getRes() {
        return res;
    }

    public void setRes(List<ResDTO> res) {
        this.res = res;
    }

    public static class ResDTO {
        private String logo;
        private String money;
        private String name;
        private String spec;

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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
