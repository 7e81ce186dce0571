package com.fennerix.cyxf.json;

/**
 * Insurance bought (Api.BuyInsurance); the screen checks code "200" on the raw JSON first.
 */
public class JsonSuccessfulInsurance {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String cpsInsureUrl;

        public String getCpsInsureUrl() {
            return cpsInsureUrl;
        }

        public void setCpsInsureUrl(String cpsInsureUrl) {
            this.cpsInsureUrl = cpsInsureUrl;
        }
    }
}
