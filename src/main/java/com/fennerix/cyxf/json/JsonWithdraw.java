package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Check before a withdrawal (Api.preWithdraw): the type of the withdrawal and lines to show.
 */
public class JsonWithdraw extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<String> msg;
        private int type;

        public List<String> getMsg() {
            return msg;
        }

        public void setMsg(List<String> msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
