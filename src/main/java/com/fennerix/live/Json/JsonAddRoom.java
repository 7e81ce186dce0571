package com.fennerix.live.Json;

import com.fennerix.cyxf.json.BaseJsonCode1;

/**
 * Reply of Api.AddLiveRoom.
 */
public class JsonAddRoom extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private int liveid;

        public int getLiveid() {
            return liveid;
        }

        public void setLiveid(int liveid) {
            this.liveid = liveid;
        }
    }
}
