package com.fennerix.cyxf.event;

/**
 * EventBus 消息
 *
 * code: {@link com.fennerix.cyxf.app.DICT#MSG_EVENT_CODE_1_FINISH} (1, after a payment),
 * {@link com.fennerix.cyxf.app.DICT#MSG_EVENT_CODE_2_REFRESH} (2, refresh; msg names the list),
 * 3 (msg is the path of a signed file to upload).
 */
public class MessageEvent {

    private final int code;
    private final String msg;

    /**
     * The message is "", as subscribers call getMsg().equals(..).
     */
    public MessageEvent(int code) {
        this(code, "");
    }

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
