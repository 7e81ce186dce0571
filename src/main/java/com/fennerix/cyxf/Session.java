/*
 * Static fields that any class can read or overwrite: the requestPay string, one aunt resume entry
 * and a list of aunt status entries.
 */
package com.fennerix.cyxf;

import com.fennerix.cyxf.json.JsonAuntStatus;
import com.fennerix.cyxf.json.JsonResumeData;

import java.util.List;

public class Session {
    public static String requestPay = "";

    public static JsonResumeData.DataDTO auntData;
    public static List<JsonAuntStatus.DataDTO> auntStatusData;


}
