package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Services of a store (Api.getGoods4Store): the cards sit one level deeper, under "result":
 * {"data": [...]}.
 */
public class JsonFamilyDataJsonCode1 extends BaseJsonCode1 {
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        /**
         * The same service card as JsonRecommend.DataDTO.
         */
        public static class DataDTO extends JsonRecommend.DataDTO {
        }
    }
}
