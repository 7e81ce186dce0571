package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Withdrawal explanation and options (Api.getWithdrawDesc). Not a BaseJsonCode1: here "msg" is an
 * object holding the options. Success is code 1.
 */
public class JsonWithdrawDesc {
    private Integer code;
    private List<String> data;
    private MsgDTO msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public MsgDTO getMsg() {
        return msg;
    }

    public void setMsg(MsgDTO msg) {
        this.msg = msg;
    }

    public static class MsgDTO {
        private List<SelectDTO> select;

        public List<SelectDTO> getSelect() {
            return select;
        }

        public void setSelect(List<SelectDTO> select) {
            this.select = select;
        }

        /**
         * A withdrawal option of WithdrawDialog: its label, and the "type" and "syd" that
         * WithdrawActivity takes.
         */
        public static class SelectDTO {
            private String title;
            private String type;
            private int syd;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getSyd() {
                return syd;
            }

            public void setSyd(int syd) {
                this.syd = syd;
            }
        }
    }
}
