package com.fennerix.cyxf.json;

/**
 * The user's share QR code (Api.getShareQrCode): {code, msg, result}, success is code 200.
 */
public class JsonShareQrCode extends BaseJsonCode1 {
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String code;
        private String imgUrl;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
