/*
 * Builds and fires asynchronous OkGo requests. Nearly every public method funnels into post, which
 * flattens its arguments into one HttpParams, and send, which adds the host URL and tags the
 * request with its path. The two upload methods build file parts and call send directly, and the
 * agreement GET goes to OkGo on its own. No state is kept between calls, so the methods can be
 * called in any order and several requests can be pending at once.
 */
package com.fennerix.cyxf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.fennerix.cyxf.app.DICT;
import com.fennerix.cyxf.other.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 接口: every request of the app to its backend. Each method posts its arguments as form fields,
 * named as the callers name them, to its own path under {@link AppConfig#getHostUrl()}: the
 * method's name, or the action or path the caller passes where a method carries one. HttpParams
 * and JSONObject arguments pass their keys on. The answer's text reaches the callback on the main
 * thread; each caller parses it.
 */
public final class Api {

    /**
     * Private so the class, which only offers static methods, is never instantiated.
     */
    private Api() {
    }

    /**
     * Posts the arguments to the path under the host URL. They come as name/value pairs; an
     * HttpParams or a JSONObject stands alone and gives its own names. A null value is not sent.
     */
    private static void post(String path, StringCallback callback, Object... args) {
        // One params object per request; each argument below adds to it in order, so a pair given
        // after an HttpParams is added after that HttpParams' fields.
        HttpParams params = new HttpParams();
        // i moves by one for HttpParams and JSONObject arguments and by two for a name/value pair,
        // because the pair branch advances i itself. Example: ("page", 1, params) reads page=1 at
        // i=0 and 1, then params at i=2.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof HttpParams) {
                // Copies the caller's fields into this request, so the caller fully decides the
                // names they use.
                params.put((HttpParams) args[i]);
            } else if (args[i] instanceof JSONObject) {
                // Each top-level key of the JSON object becomes one form field; nested objects are
                // not walked into separate fields.
                for (Map.Entry<String, Object> entry : ((JSONObject) args[i]).entrySet()) {
                    Object value = entry.getValue();
                    if (value != null) {
                        // Strings go as they are; any other value is written as JSON text, so 3
                        // becomes "3", true becomes "true" and a list becomes an array text such
                        // as "[1,2]".
                        params.put(entry.getKey(), value instanceof String ? (String) value : JSON.toJSONString(value));
                    }
                }
            } else {
                // Anything that is neither HttpParams nor JSONObject must be a field name. A
                // non-String here throws ClassCastException, and a name with no value after it
                // runs past the array and throws ArrayIndexOutOfBoundsException.
                String name = (String) args[i];
                // The pre-increment consumes the value slot, so the loop's own i++ then moves on
                // to the next name.
                Object value = args[++i];
                // A null value drops the whole pair, so an optional argument passed as null is
                // absent from the form rather than sent as the text "null".
                if (value != null) {
                    // String.valueOf gives the plain text form: int 5 becomes "5", boolean false
                    // becomes "false", double 12.5 becomes "12.5" and 100.0 becomes "100.0".
                    params.put(name, String.valueOf(value));
                }
            }
        }
        // Exactly one request goes out per post call; nothing here retries or caches.
        send(path, params, callback);
    }

    private static void send(String path, HttpParams params, StringCallback callback) {
        // The path is appended to the host with nothing in between, so the host value has to carry
        // any trailing slash itself. Tagging with the path lets OkGo's cancelTag stop every
        // pending request to that path, for example all housekeeperList overloads at once, since
        // they share one path.
        OkGo.<String>post(AppConfig.getHostUrl() + path)
                .tag(path)
                .params(params)
                .execute(callback);
    }

    // ---------------------------------------------------------------- Login / user / app common

    public static void UserLogin(String account, String password, StringCallback callback) {
        // Both credentials go as plain form fields in the request body; a null password drops that
        // field instead of sending an empty one.
        post("UserLogin", callback, "account", account, "password", password);
    }

    public static void UserWeChatLogin(String name, String avatar, String sex, String id, StringCallback callback) {
        // The four profile values go as separate fields named name, avatar, sex and id, and each
        // one is left out when null.
        post("UserWeChatLogin", callback, "name", name, "avatar", avatar, "sex", sex, "id", id);
    }

    public static void sendSms(String account, StringCallback callback) {
        post("sendSms", callback, "account", account);
    }

    public static void getConfig(StringCallback callback) {
        // post gets no field arguments, so the form is empty and only the path selects the data.
        post("getConfig", callback);
    }

    public static void updateOnLine(int online, StringCallback callback) {
        // online is an int, so it is always sent, for example 1 as "1"; unlike a String field, it
        // can never be left out.
        post("updateOnLine", callback, "online", online);
    }

    public static void updateUserInfo(String avatar, String nickname, StringCallback callback) {
        // Passing null for one of the two sends only the other field.
        post("updateUserInfo", callback, "avatar", avatar, "nickname", nickname);
    }

    public static void UserInfo(StringCallback callback) {
        post("UserInfo", callback);
    }

    public static void userinfo2(StringCallback callback) {
        // UserInfo above and userinfo2 both send an empty form and differ only in the path.
        post("userinfo2", callback);
    }

    public static void checkHouse(int type, StringCallback callback) {
        post("checkHouse", callback, "type", type);
    }

    public static void submitFeedback(String type, String feedback, String imgs, StringCallback callback) {
        // imgs is a single String, so any set of images reaches this method already combined into
        // one text value.
        post("submitFeedback", callback, "type", type, "feedback", feedback, "imgs", imgs);
    }

    public static void getMyInvitation(int page, StringCallback callback) {
        // page is sent as its decimal text; nothing here checks that it is positive.
        post("getMyInvitation", callback, "page", page);
    }

    public static void getShareQrCode(StringCallback callback) {
        post("getShareQrCode", callback);
    }

    public static void getInviteData(StringCallback callback) {
        post("getInviteData", callback);
    }

    public static void getFormUser(int page, String id, StringCallback callback) {
        // The fields are sent in the order page, then id; a null id sends only page.
        post("getFormUser", callback, "page", page, "id", id);
    }

    public static void getDataCenter(StringCallback callback) {
        post("getDataCenter", callback);
    }

    public static void getNotify(StringCallback callback) {
        post("getNotify", callback);
    }

    public static void getCustomerServiceType(String type, StringCallback callback) {
        post("getCustomerServiceType", callback, "type", type);
    }

    public static void BuySpecialPay(StringCallback callback) {
        post("BuySpecialPay", callback);
    }

    public static void cityChange(String city, StringCallback callback) {
        post("cityChange", callback, "city", city);
    }

    public static void authLogin(StringCallback callback) {
        post("authLogin", callback);
    }

    public static void getFamily(StringCallback callback) {
        post("getFamily", callback);
    }

    public static void addFamily(String relation, String phone, String avatar, StringCallback callback) {
        // avatar is sent as text, not as a file part, next to relation and phone.
        post("addFamily", callback, "relation", relation, "phone", phone, "avatar", avatar);
    }

    public static void SubmitAuthentication(String userName, String userId, int authType, StringCallback callback) {
        // The Java names map to snake_case fields: userName to user_name, userId to user_id and
        // authType to auth_type.
        post("SubmitAuthentication", callback, "user_name", userName, "user_id", userId, "auth_type", authType);
    }

    /**
     * Asks the logged-in user's data named by the action (e.g. "GetShareCode", "AuntInfo"), with the
     * user's uid; the action is the path.
     */
    public static void getUidCommonApi(String action, StringCallback callback) {
        // DICT.UID() is read when the request is built, not when the reply arrives; a null result
        // drops the uid field.
        post(action, callback, "uid", DICT.UID());
    }

    // ---------------------------------------------------------------- Upload / OCR

    /**
     * Uploads the local file as the multipart part "file".
     */
    public static void updateSimpleFile(String path, StringCallback callback) {
        // Built here instead of through post, because post only adds text fields and this request
        // needs a file part.
        HttpParams params = new HttpParams();
        // new File only wraps the path; whether the file exists is not checked at this point.
        params.putFileParams("file", Collections.singletonList(new File(path)));
        // send adds the host and the tag updateSimpleFile, the same as post would.
        send("updateSimpleFile", params, callback);
    }

    /**
     * Uploads the local files as multipart parts named "files".
     */
    public static void updateListUrl(List<String> paths, StringCallback callback) {
        // Each path becomes one File in list order, so the parts are added in the order the caller
        // listed them.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        HttpParams params = new HttpParams();
        // All files share the one part name files; an empty paths list gives an empty file list
        // here.
        params.putFileParams("files", files);
        send("updateListUrl", params, callback);
    }

    public static void doOCRIDCard(String url, StringCallback callback) {
        // The two OCR calls name their single field differently: url here, image in doOCRLicense.
        post("doOCRIDCard", callback, "url", url);
    }

    public static void doOCRLicense(String image, StringCallback callback) {
        post("doOCRLicense", callback, "image", image);
    }

    // ---------------------------------------------------------------- Home content / banners / stores (generic)

    public static void HomeTopBannerAd(StringCallback callback) {
        post("HomeTopBannerAd", callback);
    }

    public static void commonBannerAd(int adId, StringCallback callback) {
        // adId is sent as ad_id, so one path serves every slot and only that number varies.
        post("commonBannerAd", callback, "ad_id", adId);
    }

    public static void TypeAd(StringCallback callback) {
        post("TypeAd", callback);
    }

    public static void getRecommend(int page, int type, StringCallback callback) {
        // Both ints are always sent; page 1 and type 2 give page="1" and type="2".
        post("getRecommend", callback, "page", page, "type", type);
    }

    public static void getBrandList(String state, StringCallback callback) {
        post("getBrandList", callback, "state", state);
    }

    public static void getStoreCategory(StringCallback callback) {
        post("getStoreCategory", callback);
    }

    public static void getStoreList(int page, String store, StringCallback callback) {
        // This overload posts to getSettleStoreList, not getStoreList; Java chooses it for an
        // (int, String) call such as getStoreList(1, "x", cb).
        post("getSettleStoreList", callback, "page", page, "store", store);
    }

    public static void getStoreList(int page, int by, String name, StringCallback callback) {
        // The (int, int, String) form reaches the path getStoreList with page, by and name; a null
        // name sends only page and by.
        post("getStoreList", callback, "page", page, "by", by, "name", name);
    }

    public static void getStoreList(int regionId, String key, int page, StringCallback callback) {
        // The (int, String, int) form reaches getRegionStoreList. The argument types alone decide
        // the path, so getStoreList(5, "k", 1) lands here while getStoreList(5, 1, "k") goes to
        // getStoreList.
        post("getRegionStoreList", callback, "region_id", regionId, "key", key, "page", page);
    }

    public static void getStoreFamily(StringCallback callback) {
        post("getStoreFamily", callback);
    }

    public static void getGoods4Store(String title, int page, StringCallback callback) {
        // title comes first, then page; a null title asks the list without the title field.
        post("getGoods4Store", callback, "title", title, "page", page);
    }

    public static void getShopInfo(String id, StringCallback callback) {
        post("getShopInfo", callback, "id", id);
    }

    public static void getShopService(int page, String storeNumber, StringCallback callback) {
        // storeNumber becomes store_number, and page is sent even when it is 0.
        post("getShopService", callback, "page", page, "store_number", storeNumber);
    }

    public static void getShopEvaluate(int page, String storeNumber, String type, StringCallback callback) {
        post("getShopEvaluate", callback, "page", page, "store_number", storeNumber, "type", type);
    }

    /**
     * Asks the dictionary named by the action ("WorkType"); the action is the path.
     */
    public static void getWorkType(String action, String type, StringCallback callback) {
        // The action picks the path, so this one method serves any dictionary the caller names,
        // all with the same single field type.
        post(action, callback, "type", type);
    }

    public static void getGoodCategory(StringCallback callback) {
        post("getGoodCategory", callback);
    }

    public static void getDishesListNew2(String title, int page, StringCallback callback) {
        // Sends the same fields as getGoods4Store, title and page, but to a different path.
        post("getDishesListNew2", callback, "title", title, "page", page);
    }

    // ---------------------------------------------------------------- Address

    public static void addAddress(String name, String areaId, String adCode, String lat, String lng, String tel, String area, String floor, int isDefault, String address, String userId, StringCallback callback) {
        // Eleven name/value pairs in one call, each Java parameter mapped to the field before it.
        // isDefault is the only int, so it is always sent, while the String fields drop out when
        // null.
        post("addAddress", callback, "name", name, "area_id", areaId, "ad_code", adCode, "lat", lat, "lng", lng, "tel", tel, "area", area, "floor", floor, "is_default", isDefault, "address", address, "user_id", userId);
    }

    public static void updateAddress(String name, String addressId, String areaId, String adCode, String lat, String lng, String tel, String area, String floor, int isDefault, String address, String userId, StringCallback callback) {
        // The same fields as addAddress plus address_id, placed second; a null addressId would
        // send exactly the addAddress field set to this path.
        post("updateAddress", callback, "name", name, "address_id", addressId, "area_id", areaId, "ad_code", adCode, "lat", lat, "lng", lng, "tel", tel, "area", area, "floor", floor, "is_default", isDefault, "address", address, "user_id", userId);
    }

    public static void SaveAddress(String name, int addrId, String lat, String lng, String tel, String area, String floor, int isDefault, String address, StringCallback callback) {
        // addrId is an int here, so addr_id is always present, for example 0 as "0"; the
        // coordinates travel as the caller's text without any number parsing.
        post("SaveAddress", callback, "name", name, "addr_id", addrId, "lat", lat, "lng", lng, "tel", tel, "area", area, "floor", floor, "is_default", isDefault, "address", address);
    }

    public static void DelAddApi(String addressId, StringCallback callback) {
        post("DelAddApi", callback, "address_id", addressId);
    }

    public static void setDefaultAddress(String id, StringCallback callback) {
        post("setDefaultAddress", callback, "id", id);
    }

    public static void getAddressInfo(String addressId, StringCallback callback) {
        post("getAddressInfo", callback, "address_id", addressId);
    }

    public static void getAddressList(int page, String userId, StringCallback callback) {
        post("getAddressList", callback, "page", page, "user_id", userId);
    }

    public static void getAddressArea(int level, Object provinceId, Object cityId, Object areaId, StringCallback callback) {
        // The three ids are Objects, so callers can pass null for levels not yet chosen, and each
        // null id drops its field. For example, level 2 with only provinceId 11 sends level="2"
        // and province_id="11".
        post("getAddressArea", callback, "level", level, "province_id", provinceId, "city_id", cityId, "area_id", areaId);
    }

    /**
     * Asks the dictionary named by the action (e.g. "AuntType", "MyAddress"); the action is the path.
     */
    public static void getCommonApi(String action, StringCallback callback) {
        // No fields are sent; the action alone is the path.
        post(action, callback);
    }

    public static void getDefaultAddress(StringCallback callback) {
        post("getDefaultAddress", callback);
    }

    // ---------------------------------------------------------------- Housekeeping: user-side services, recruit, aunt hiring, meals

    public static void AddRecruit(HttpParams params, StringCallback callback) {
        // Every field comes from the caller's HttpParams; this method adds none of its own.
        post("AddRecruit", callback, params);
    }

    /**
     * Asks the dictionary named by the action (e.g. "Measure"); the action is the path.
     */
    public static void getWelfareApi(String action, StringCallback callback) {
        // The action is prefixed with welfare/, so "Measure" posts to welfare/Measure under the
        // host.
        post("welfare/" + action, callback);
    }

    public static void getWelfareApi(String action, String type, StringCallback callback) {
        // Uses the same path rule as the overload above plus one type field; a null type makes it
        // send the same form as that overload.
        post("welfare/" + action, callback, "type", type);
    }

    public static void releaseWorkList(HttpParams params, int page, StringCallback callback) {
        // The caller's fields go first, and page is added after them.
        post("releaseWorkList", callback, params, "page", page);
    }

    public static void getReleaseWorkLlist(int page, String id, StringCallback callback) {
        // The (int, String) form sends page and id; the (int, int) overload below reaches the same
        // path with type instead of id.
        post("getReleaseWorkLlist", callback, "page", page, "id", id);
    }

    public static void getReleaseWorkLlist(int page, int type, StringCallback callback) {
        post("getReleaseWorkLlist", callback, "page", page, "type", type);
    }

    public static void serviceEvaluate(String orderId, int serviceGrade, int storeGrade, int auntGrade, String evaluate, StringCallback callback) {
        // The three grades are ints and always sent; only orderId and the evaluate text can drop
        // out when null.
        post("serviceEvaluate", callback, "order_id", orderId, "service_grade", serviceGrade, "store_grade", storeGrade, "aunt_grade", auntGrade, "evaluate", evaluate);
    }

    public static void serviceAfterSale(String orderId, int type, String info, StringCallback callback) {
        post("serviceAfterSale", callback, "order_id", orderId, "type", type, "info", info);
    }

    public static void getServiceInfo(String orderId, StringCallback callback) {
        post("getServiceInfo", callback, "order_id", orderId);
    }

    public static void getServiceType(StringCallback callback) {
        post("getServiceType", callback);
    }

    public static void getAuntPrice(String wages, boolean happinessIndex, boolean serviceIndex, StringCallback callback) {
        // The two flags go as the text "true" or "false", not as 1 or 0.
        post("getAuntPrice", callback, "wages", wages, "happiness_index", happinessIndex, "service_index", serviceIndex);
    }

    public static void BuyAuntPay(String wid, boolean happinessIndex, boolean serviceIndex, StringCallback callback) {
        // This overload and the next share the path BuyAuntPay; this one sends only wid and the
        // two flags.
        post("BuyAuntPay", callback, "wid", wid, "happiness_index", happinessIndex, "service_index", serviceIndex);
    }

    public static void BuyAuntPay(String payType, String bankId, String wid, boolean happinessIndex, boolean serviceIndex, String signUrl, StringCallback callback) {
        // Adds pay_type, bank_id and sign_url on the same path; passing null for those three sends
        // the same form as the shorter overload.
        post("BuyAuntPay", callback, "pay_type", payType, "bank_id", bankId, "wid", wid, "happiness_index", happinessIndex, "service_index", serviceIndex, "sign_url", signUrl);
    }

    public static void BuyAuntPayOrder(HttpParams params, StringCallback callback) {
        post("BuyAuntPayOrder", callback, params);
    }

    public static void auntPay(JSONObject json, StringCallback callback) {
        // Each JSON key becomes its own form field, and values that are not strings are written as
        // JSON text.
        post("auntPay", callback, json);
    }

    public static void houseType(StringCallback callback) {
        post("houseType", callback);
    }

    public static void ayList(String name, String type, int page, StringCallback callback) {
        // The fields go as name, type and page, in that order; page is always present.
        post("ayList", callback, "name", name, "type", type, "page", page);
    }

    public static void ayiList(int page, StringCallback callback) {
        post("ayiList", callback, "page", page);
    }

    public static void jobList(int page, StringCallback callback) {
        post("jobList", callback, "page", page);
    }

    public static void addAyi(HttpParams params, StringCallback callback) {
        post("addAyi", callback, params);
    }

    public static void addJob(HttpParams params, StringCallback callback) {
        post("addJob", callback, params);
    }

    public static void updateAyi(HttpParams params, StringCallback callback) {
        post("updateAyi", callback, params);
    }

    public static void getAyiInfo(String id, StringCallback callback) {
        post("getAyiInfo", callback, "id", id);
    }

    public static void isHouse(StringCallback callback) {
        post("isHouse", callback);
    }

    public static void housekeeperList(String storeNumber, int page, int by, StringCallback callback) {
        // All three housekeeperList overloads post to one path; a String first argument picks this
        // one, which sends store_number.
        post("housekeeperList", callback, "store_number", storeNumber, "page", page, "by", by);
    }

    public static void housekeeperList(int id, int page, int by, StringCallback callback) {
        // An int first argument picks this overload, which sends id instead of store_number.
        post("housekeeperList", callback, "id", id, "page", page, "by", by);
    }

    public static void housekeeperList(int id, int page, int by, String name, StringCallback callback) {
        // Like the overload above plus name; a null name makes the two send the same form.
        post("housekeeperList", callback, "id", id, "page", page, "by", by, "name", name);
    }

    public static void gethousekeeperInfo(String id, StringCallback callback) {
        post("gethousekeeperInfo", callback, "id", id);
    }

    public static void gethousekeeperList(int by, int desc, String services, String home, int page, StringCallback callback) {
        // Six fields: by, desc and page are ints and always sent, while services and home drop out
        // when null.
        post("gethousekeeperList", callback, "by", by, "desc", desc, "services", services, "home", home, "page", page);
    }

    public static void getGoodInfo(String id, StringCallback callback) {
        post("getGoodInfo", callback, "id", id);
    }

    public static void saveMealCart(String id, String storeId, String spec, String money, StringCallback callback) {
        // money travels as the caller's String, so no rounding or formatting happens here.
        post("saveMealCart", callback, "id", id, "store_id", storeId, "spec", spec, "money", money);
    }

    public static void getMealCart(String id, StringCallback callback) {
        post("getMealCart", callback, "id", id);
    }

    public static void BuyMealPay(String orderId, StringCallback callback) {
        post("BuyMealPay", callback, "order_id", orderId);
    }

    public static void addMealOrderId(String timeData, String id, String note, String addrId, String res, String money, StringCallback callback) {
        // Six text fields; a null note, or any other null value, is left out instead of being sent
        // empty.
        post("addMealOrderId", callback, "time_data", timeData, "id", id, "note", note, "addr_id", addrId, "res", res, "money", money);
    }

    public static void getMealOrder(int page, String id, StringCallback callback) {
        post("getMealOrder", callback, "page", page, "id", id);
    }

    public static void getMaelitis(int page, int type, StringCallback callback) {
        post("getMaelitis", callback, "page", page, "type", type);
    }

    public static void getGoodsMoney(String id, String format, StringCallback callback) {
        post("getGoodsMoney", callback, "id", id, "format", format);
    }

    public static void getCollection(String id, StringCallback callback) {
        // This String form and the Integer form below both send the field id; Java picks one by
        // the static type of the argument.
        post("getCollection", callback, "id", id);
    }

    public static void getCollection(Integer id, StringCallback callback) {
        // Integer, not int, so a null id is allowed and sends the request with no id field at all.
        post("getCollection", callback, "id", id);
    }

    public static void getCommentList(String id, StringCallback callback) {
        // Sends only id; the (int, int) overload below reaches the same path with type and page.
        post("getCommentList", callback, "id", id);
    }

    public static void getCommentList(int type, int page, StringCallback callback) {
        post("getCommentList", callback, "type", type, "page", page);
    }

    // ---------------------------------------------------------------- Aunt (worker role)

    public static void getAuntStatus(int type, StringCallback callback) {
        post("getAuntStatus", callback, "type", type);
    }

    public static void updateAuntInfo(HttpParams params, StringCallback callback) {
        post("updateAuntInfo", callback, params);
    }

    public static void applyAuntSettle(JSONObject json, StringCallback callback) {
        // The form fields come from the JSON object's keys, and each value that is not a string is
        // written as JSON text.
        post("applyAuntSettle", callback, json);
    }

    public static void getApprentice(int page, StringCallback callback) {
        post("getApprentice", callback, "page", page);
    }

    public static void getAuntContract(String requestId, StringCallback callback) {
        // requestId is sent as request_id.
        post("getAuntContract", callback, "request_id", requestId);
    }

    public static void getAuntRank(int page, StringCallback callback) {
        post("getAuntRank", callback, "page", page);
    }

    public static void searchCredit(String id, StringCallback callback) {
        post("searchCredit", callback, "id", id);
    }

    public static void getCandidateList(int page, StringCallback callback) {
        post("getCandidateList", callback, "page", page);
    }

    public static void doStarPay(StringCallback callback) {
        post("doStarPay", callback);
    }

    public static void getAuntOrderlist(int page, int type, StringCallback callback) {
        post("getAuntOrderlist", callback, "page", page, "type", type);
    }

    public static void getAuntOrderInfo(String id, StringCallback callback) {
        post("getAuntOrderInfo", callback, "id", id);
    }

    public static void getAuntOrderInfo2(String id, StringCallback callback) {
        post("getAuntOrderInfo2", callback, "id", id);
    }

    public static void SubmitStartWork(String id, String join, StringCallback callback) {
        // Sends id and join; SubmitEndWork below sends the same two fields to its own path.
        post("SubmitStartWork", callback, "id", id, "join", join);
    }

    public static void SubmitEndWork(String id, String join, StringCallback callback) {
        post("SubmitEndWork", callback, "id", id, "join", join);
    }

    public static void SubmitCompleteWork(String id, StringCallback callback) {
        post("SubmitCompleteWork", callback, "id", id);
    }

    public static void SubmitGrabWork(String id, StringCallback callback) {
        post("SubmitGrabWork", callback, "id", id);
    }

    public static void updateAuntType(String type, StringCallback callback) {
        post("updateAuntType", callback, "type", type);
    }

    // ---------------------------------------------------------------- Business (store/company role, insurance)

    public static void BusLogin(String account, String password, StringCallback callback) {
        // Sends the same fields as UserLogin, but to the path BusLogin.
        post("BusLogin", callback, "account", account, "password", password);
    }

    public static void BusJz_Main(StringCallback callback) {
        post("BusJz_Main", callback);
    }

    public static void BusCustomer_list(int page, String id, StringCallback callback) {
        post("BusCustomer_list", callback, "page", page, "id", id);
    }

    public static void BusWaiter_list(int page, String id, StringCallback callback) {
        post("BusWaiter_list", callback, "page", page, "id", id);
    }

    public static void createAunt(JSONObject json, StringCallback callback) {
        post("createAunt", callback, json);
    }

    public static void updateAunt(String auntId, JSONObject json, StringCallback callback) {
        // The aunt_id pair is added before the JSON keys, so a JSON key also named aunt_id is put
        // after it.
        post("updateAunt", callback, "aunt_id", auntId, json);
    }

    public static void getAuntInfo(String auntId, StringCallback callback) {
        post("getAuntInfo", callback, "aunt_id", auntId);
    }

    public static void addBusService(HttpParams params, StringCallback callback) {
        post("addBusService", callback, params);
    }

    public static void updateBusService(HttpParams params, String id, StringCallback callback) {
        // The caller's fields come first, and the id pair is added last.
        post("updateBusService", callback, params, "id", id);
    }

    public static void getBusServiceType(StringCallback callback) {
        post("getBusServiceType", callback);
    }

    public static void getBusServiceSubType(int typeId, StringCallback callback) {
        // typeId is sent as type_id.
        post("getBusServiceSubType", callback, "type_id", typeId);
    }

    public static void getInfo(String id, StringCallback callback) {
        post("getInfo", callback, "id", id);
    }

    public static void ProductList(int page, StringCallback callback) {
        post("ProductList", callback, "page", page);
    }

    public static void updateService(String id, int isShow, StringCallback callback) {
        // isShow is an int sent as is_show, for example 1 as "1".
        post("updateService", callback, "id", id, "is_show", isShow);
    }

    public static void getAssignAuntsList(int page, StringCallback callback) {
        post("getAssignAuntsList", callback, "page", page);
    }

    public static void getAssignAuntsList2(int page, String search, StringCallback callback) {
        post("getAssignAuntsList2", callback, "page", page, "search", search);
    }

    public static void getAuntList(int page, String search, StringCallback callback) {
        post("getAuntList", callback, "page", page, "search", search);
    }

    public static void SubmitSelectedOrder(String id, String auntId, String price, String renewal, String renewalAunt, StringCallback callback) {
        // Five text fields, each dropped when null, so renewal and renewal_aunt can be left out by
        // passing null.
        post("SubmitSelectedOrder", callback, "id", id, "aunt_id", auntId, "price", price, "renewal", renewal, "renewal_aunt", renewalAunt);
    }

    public static void allReleaseWorkOrder(int page, StringCallback callback) {
        post("allReleaseWorkOrder", callback, "page", page);
    }

    public static void getBusOrderLlist(int page, String id, StringCallback callback) {
        post("getBusOrderLlist", callback, "page", page, "id", id);
    }

    public static void getPd_order_result(String storeNumber, int page, StringCallback callback) {
        // storeNumber becomes store_number and is placed before page.
        post("getPd_order_result", callback, "store_number", storeNumber, "page", page);
    }

    public static void getTc_info(String id, StringCallback callback) {
        post("getTc_info", callback, "id", id);
    }

    /**
     * Buys the insurance at the caller's path ("companyInsurance" or "auntInsurance").
     */
    public static void BuyInsurance(String path, String uid, String caseCode, String type, String money, String caseName, String startDate, String workId, StringCallback callback) {
        // The caller's path decides which insurance endpoint is hit; the same seven fields go to
        // either one, and startDate travels as the caller's text.
        post(path, callback, "uid", uid, "case_code", caseCode, "type", type, "money", money, "case_name", caseName, "start_date", startDate, "work_id", workId);
    }

    public static void queryCaseCode(String uid, StringCallback callback) {
        post("queryCaseCode", callback, "uid", uid);
    }

    /**
     * Asks the caller's path ("queryStoreKeep" or "queryWorkHouse") with the id under the caller's name for it ("userId" or "uid").
     */
    public static void queryWorkHouse(String path, String key, String uid, StringCallback callback) {
        // key is the field name itself, so this one method can send the id as userId to one path
        // and as uid to the other, as the caller pairs them.
        post(path, callback, key, uid);
    }

    public static void historicalPolicy(String uid, StringCallback callback) {
        post("historicalPolicy", callback, "uid", uid);
    }

    public static void getInsuranceList(StringCallback callback) {
        post("getInsuranceList", callback);
    }

    // ---------------------------------------------------------------- Mall

    public static void getJftype(String id, StringCallback callback) {
        post("getJftype", callback, "id", id);
    }

    public static void getJftypeGoods(String type, String search, int page, String id, StringCallback callback) {
        // The fields go in the order type, search, page, id; page is the only one that is always
        // sent.
        post("getJftypeGoods", callback, "type", type, "search", search, "page", page, "id", id);
    }

    public static void getMallGoodsInfo(String id, StringCallback callback) {
        post("getMallGoodsInfo", callback, "id", id);
    }

    /**
     * Adds the goods to the cart by the caller's action ("JfAddCart", "JfAddCart2"); the action is the path.
     */
    public static void SubMallGoodsAddCart(String action, String id, String ggsid, StringCallback callback) {
        // ggsid is passed on unchanged under the same name.
        post(action, callback, "id", id, "ggsid", ggsid);
    }

    public static void getShoppingCart(StringCallback callback) {
        post("getShoppingCart", callback);
    }

    public static void AddMallGoodsCart(String goodsId, int num, StringCallback callback) {
        // num is an int, so a count of 0 is still sent, as "0".
        post("AddMallGoodsCart", callback, "goods_id", goodsId, "num", num);
    }

    public static void DelMallGoodsCart(String id, StringCallback callback) {
        post("DelMallGoodsCart", callback, "id", id);
    }

    public static void getMallCartGoodsList(String cartIds, StringCallback callback) {
        // cartIds is one text value, not a list, so several cart ids reach the server only in
        // whatever combined form the caller built.
        post("getMallCartGoodsList", callback, "cart_ids", cartIds);
    }

    public static void BuyMallGoodsPay(String cartIds, HttpParams params, StringCallback callback) {
        // The cart_ids pair is added before the caller's fields; the (String, String, String)
        // overload reaches the same path with id, addr_id and note instead.
        post("BuyMallGoodsPay", callback, "cart_ids", cartIds, params);
    }

    public static void BuyMallGoodsPay(String id, String addrId, String note, StringCallback callback) {
        post("BuyMallGoodsPay", callback, "id", id, "addr_id", addrId, "note", note);
    }

    public static void getCartHappGoods(String cartIds, StringCallback callback) {
        post("getCartHappGoods", callback, "cart_ids", cartIds);
    }

    public static void getCouponPrice(String goodsMoney, StringCallback callback) {
        // goodsMoney is text, so the amount goes exactly as the caller formatted it.
        post("getCouponPrice", callback, "goods_money", goodsMoney);
    }

    public static void getDiscounts(String orderId, StringCallback callback) {
        post("getDiscounts", callback, "order_id", orderId);
    }

    public static void getXfDkprice(String goodsMoney, int useCoupon, int happinessIndex, int fullDeduce, StringCallback callback) {
        // useCoupon, happinessIndex and fullDeduce are ints, so each is always sent as its decimal
        // text.
        post("getXfDkprice", callback, "goods_money", goodsMoney, "use_coupon", useCoupon, "happiness_index", happinessIndex, "full_deduce", fullDeduce);
    }

    public static void getBasicUserinfo(StringCallback callback) {
        post("getBasicUserinfo", callback);
    }

    public static void getMallOrder(int page, String id, StringCallback callback) {
        post("getMallOrder", callback, "page", page, "id", id);
    }

    /**
     * Asks the order detail by the caller's action ("JfOrderDetail", "JfOrderDetail2"); the action is the path.
     */
    public static void getMallOrderDetail(String action, String id, StringCallback callback) {
        // The action decides the path; the single id field is the same for both actions.
        post(action, callback, "id", id);
    }

    public static void getMallEmsInfo(String ems, String emsCode, StringCallback callback) {
        // ems and emsCode go as ems and ems_code.
        post("getMallEmsInfo", callback, "ems", ems, "ems_code", emsCode);
    }

    public static void getMallEmsInfoThird(String orderId, StringCallback callback) {
        post("getMallEmsInfoThird", callback, "order_id", orderId);
    }

    public static void applyAfterSale(String orderId, int type, String problem, StringCallback callback) {
        // type is always sent; a null problem text is left out.
        post("applyAfterSale", callback, "order_id", orderId, "type", type, "problem", problem);
    }

    public static void getProductCancel(StringCallback callback) {
        post("getProductCancel", callback);
    }

    public static void workCancel(String wid, int type, String reason, StringCallback callback) {
        post("workCancel", callback, "wid", wid, "type", type, "reason", reason);
    }

    public static void getShoppingCenter(String id, int page, StringCallback callback) {
        post("getShoppingCenter", callback, "id", id, "page", page);
    }

    public static void getShoppingHot(int page, StringCallback callback) {
        post("getShoppingHot", callback, "page", page);
    }

    public static void getShoppingIndex(StringCallback callback) {
        post("getShoppingIndex", callback);
    }

    public static void getShoppingLimitTime(int page, StringCallback callback) {
        post("getShoppingLimitTime", callback, "page", page);
    }

    // ---------------------------------------------------------------- Laundry (user side)

    public static void getLaundryCabinet(int page, String latitude, String longitude, StringCallback callback) {
        // The coordinates are Strings, so they go in whatever precision the caller formats; null
        // coordinates drop those fields.
        post("getLaundryCabinet", callback, "page", page, "latitude", latitude, "longitude", longitude);
    }

    public static void getCabinetDetail(String cabinetNum, StringCallback callback) {
        post("getCabinetDetail", callback, "cabinet_num", cabinetNum);
    }

    public static void getLaundryClass(StringCallback callback) {
        post("getLaundryClass", callback);
    }

    public static void getLaundryClassSub(int classId, StringCallback callback) {
        // classId is sent as class_id.
        post("getLaundryClassSub", callback, "class_id", classId);
    }

    public static void getLaundryGoods(int classId, String deviceNumber, StringCallback callback) {
        // Sends class_id and device_number; the overload below adds an int type and always sends
        // it.
        post("getLaundryGoods", callback, "class_id", classId, "device_number", deviceNumber);
    }

    public static void getLaundryGoods(int classId, String deviceNumber, int type, StringCallback callback) {
        post("getLaundryGoods", callback, "class_id", classId, "device_number", deviceNumber, "type", type);
    }

    public static void getLaundryShoppingCart(String deviceNumber, StringCallback callback) {
        post("getLaundryShoppingCart", callback, "device_number", deviceNumber);
    }

    public static void updateLaundryShoppingCart(String deviceNumber, int goodsId, int operate, StringCallback callback) {
        // goodsId and operate are ints and always sent; operate is passed through unchanged.
        post("updateLaundryShoppingCart", callback, "device_number", deviceNumber, "goods_id", goodsId, "operate", operate);
    }

    public static void delLaundryShoppingCart(String deviceNumber, StringCallback callback) {
        post("delLaundryShoppingCart", callback, "device_number", deviceNumber);
    }

    public static void doLaundryOrder(String deviceNumber, String note, StringCallback callback) {
        post("doLaundryOrder", callback, "device_number", deviceNumber, "note", note);
    }

    public static void getOrderLaundryList(int page, String id, String status, StringCallback callback) {
        // status is a String here, so a null status asks the list without that field.
        post("getOrderLaundryList", callback, "page", page, "id", id, "status", status);
    }

    public static void getOrderLaundryDetail(String order, StringCallback callback) {
        post("getOrderLaundryDetail", callback, "order", order);
    }

    public static void cancelLaundryOrder(String order, StringCallback callback) {
        post("cancelLaundryOrder", callback, "order", order);
    }

    public static void scanLaundryOpen(String order, String deviceNum, StringCallback callback) {
        // Sends order and device_num; scanLaundryPay below sends the same two fields to its own
        // path.
        post("scanLaundryOpen", callback, "order", order, "device_num", deviceNum);
    }

    public static void scanLaundryPay(String order, String deviceNum, StringCallback callback) {
        post("scanLaundryPay", callback, "order", order, "device_num", deviceNum);
    }

    public static void getOrderCabinetList(int page, String id, String status, StringCallback callback) {
        post("getOrderCabinetList", callback, "page", page, "id", id, "status", status);
    }

    public static void getLaundryInfo(StringCallback callback) {
        post("getLaundryInfo", callback);
    }

    public static void applyLaundrySettle(HttpParams params, StringCallback callback) {
        // All fields come from the caller's HttpParams.
        post("applyLaundrySettle", callback, params);
    }

    public static void getLaundryMeal(StringCallback callback) {
        post("getLaundryMeal", callback);
    }

    // ---------------------------------------------------------------- Service station (station role, devices, station laundry goods)

    public static void serviceStationLogin(String order, StringCallback callback) {
        // A single order field makes up the whole login form here, unlike stationAccountLogin,
        // which sends account and password.
        post("serviceStationLogin", callback, "order", order);
    }

    public static void stationAccountLogin(String account, String password, StringCallback callback) {
        post("stationAccountLogin", callback, "account", account, "password", password);
    }

    public static void getServiceStation(StringCallback callback) {
        post("getServiceStation", callback);
    }

    public static void getServiceStationMeal(StringCallback callback) {
        post("getServiceStationMeal", callback);
    }

    public static void doServiceStationPay(String shipId, StringCallback callback) {
        // shipId goes as ship_id.
        post("doServiceStationPay", callback, "ship_id", shipId);
    }

    public static void getDeviceList(String deviceNum, StringCallback callback) {
        post("getDeviceList", callback, "device_num", deviceNum);
    }

    public static void getDeviceType(String code, StringCallback callback) {
        post("getDeviceType", callback, "code", code);
    }

    public static void openDoor(String deviceNum, String deviceId, StringCallback callback) {
        // openDoor and replenish send the same two fields, device_num and device_id, to their own
        // paths.
        post("openDoor", callback, "device_num", deviceNum, "device_id", deviceId);
    }

    public static void replenish(String deviceNum, String deviceId, StringCallback callback) {
        post("replenish", callback, "device_num", deviceNum, "device_id", deviceId);
    }

    public static void getVillageData(String order, StringCallback callback) {
        post("getVillageData", callback, "order", order);
    }

    public static void getCoffeeData(String order, StringCallback callback) {
        post("getCoffeeData", callback, "order", order);
    }

    public static void admincoffce(String code, StringCallback callback) {
        post("admincoffce", callback, "code", code);
    }

    public static void getLaundryData(String order, StringCallback callback) {
        post("getLaundryData", callback, "order", order);
    }

    public static void getStationOrderCoffee(String order, int page, String id, String search, StringCallback callback) {
        // Four fields: page is an int and always sent, while order, id and search drop out when
        // null. The laundry and village versions below send the same set.
        post("getStationOrderCoffee", callback, "order", order, "page", page, "id", id, "search", search);
    }

    public static void getStationOrderLaundry(String order, int page, String id, String search, StringCallback callback) {
        post("getStationOrderLaundry", callback, "order", order, "page", page, "id", id, "search", search);
    }

    public static void getStationOrderVillage(String order, int page, String id, String search, StringCallback callback) {
        post("getStationOrderVillage", callback, "order", order, "page", page, "id", id, "search", search);
    }

    public static void getOrderVillageDetail(String id, StringCallback callback) {
        post("getOrderVillageDetail", callback, "id", id);
    }

    public static void getOrderVillageEms(String num, int type, StringCallback callback) {
        // Sends num and an int type, which is always present.
        post("getOrderVillageEms", callback, "num", num, "type", type);
    }

    public static void updateCabinet(HttpParams params, StringCallback callback) {
        post("updateCabinet", callback, params);
    }

    public static void addStationAccount(String order, String account, String password, StringCallback callback) {
        post("addStationAccount", callback, "order", order, "account", account, "password", password);
    }

    public static void updateStationAccount(String order, int id, String password, StringCallback callback) {
        // id is an int here and always sent, while addStationAccount above sends account instead.
        post("updateStationAccount", callback, "order", order, "id", id, "password", password);
    }

    public static void updateStationAccountStatus(int id, int status, StringCallback callback) {
        // Both are ints, so id and status are always present.
        post("updateStationAccountStatus", callback, "id", id, "status", status);
    }

    public static void getLaundrySubAccount(String order, StringCallback callback) {
        post("getLaundrySubAccount", callback, "order", order);
    }

    public static void addLaundryGoods(HttpParams params, StringCallback callback) {
        post("addLaundryGoods", callback, params);
    }

    public static void updateLaundryGoods(HttpParams params, StringCallback callback) {
        post("updateLaundryGoods", callback, params);
    }

    public static void updateLaundryGoodsSale(String order, String type, HttpParams params, StringCallback callback) {
        // The order and type pairs come before the caller's fields.
        post("updateLaundryGoodsSale", callback, "order", order, "type", type, params);
    }

    public static void getLaundryGoodsDetail(String order, int id, StringCallback callback) {
        post("getLaundryGoodsDetail", callback, "order", order, "id", id);
    }

    public static void getStationLaundryCabinet(String order, StringCallback callback) {
        post("getStationLaundryCabinet", callback, "order", order);
    }

    // ---------------------------------------------------------------- Car wash / vehicle membership

    public static void getCarTable(StringCallback callback) {
        post("getCarTable", callback);
    }

    public static void getCarGoods(int goodsId, StringCallback callback) {
        // goodsId is sent as goods_id and is always present.
        post("getCarGoods", callback, "goods_id", goodsId);
    }

    public static void getMyCarList(int page, StringCallback callback) {
        post("getMyCarList", callback, "page", page);
    }

    public static void delMyCarId(int id, StringCallback callback) {
        post("delMyCarId", callback, "id", id);
    }

    /**
     * Adds a car when id is 0, else changes the car with that id.
     */
    public static void saveMyCar(int id, String code, String brand, String icon, String color, String type, StringCallback callback) {
        // id is an int, so it is always sent, for example "0". The five text fields match the
        // MyCarList entry fields, and each is dropped when null.
        post("saveMyCar", callback, "id", id, "code", code, "brand", brand, "icon", icon, "color", color, "type", type);
    }

    public static void getCarBrand(StringCallback callback) {
        post("getCarBrand", callback);
    }

    public static void getCarType(StringCallback callback) {
        post("getCarType", callback);
    }

    public static void getCarDetail(int id, StringCallback callback) {
        post("getCarDetail", callback, "id", id);
    }

    public static void getCarWashCard(StringCallback callback) {
        post("getCarWashCard", callback);
    }

    public static void getCoupon(int status, StringCallback callback) {
        // status is an int, so it is always sent.
        post("getCoupon", callback, "status", status);
    }

    public static void BuyVehiclePayOrder(HttpParams params, StringCallback callback) {
        post("BuyVehiclePayOrder", callback, params);
    }

    public static void getCarOrderList(int page, int type, StringCallback callback) {
        post("getCarOrderList", callback, "page", page, "type", type);
    }

    public static void getMyCarOrderList(int page, String id, StringCallback callback) {
        post("getMyCarOrderList", callback, "page", page, "id", id);
    }

    public static void getCarOrderInfo(String id, StringCallback callback) {
        post("getCarOrderInfo", callback, "id", id);
    }

    public static void cancelCarOrderInfo(int id, StringCallback callback) {
        // The int id is always sent. cancelCarOrderInfo, conVehiclePayOrder and conHytcPayOrder
        // all take an int id, while getCarOrderInfo above takes it as a String.
        post("cancelCarOrderInfo", callback, "id", id);
    }

    public static void conVehiclePayOrder(int id, StringCallback callback) {
        post("conVehiclePayOrder", callback, "id", id);
    }

    public static void conHytcPayOrder(int id, StringCallback callback) {
        post("conHytcPayOrder", callback, "id", id);
    }

    public static void rewardCarOrder(int id, String rewardPrice, StringCallback callback) {
        // rewardPrice is text, so the amount goes as the caller formatted it, under reward_price.
        post("rewardCarOrder", callback, "id", id, "reward_price", rewardPrice);
    }

    public static void evaluateCarOrder(String orderId, int serviceGrade, int proGrade, int washGrade, String evaluate, String imgUrl, StringCallback callback) {
        // The three int grades are always sent; evaluate and img_url drop out when null.
        post("evaluateCarOrder", callback, "order_id", orderId, "service_grade", serviceGrade, "pro_grade", proGrade, "wash_grade", washGrade, "evaluate", evaluate, "img_url", imgUrl);
    }

    public static void SubOrderTaking(String id, StringCallback callback) {
        post("SubOrderTaking", callback, "id", id);
    }

    public static void SubmitCarStartImag(String id, String img, StringCallback callback) {
        // img is one text value; SubmitCarEndImag sends the same fields to its own path.
        post("SubmitCarStartImag", callback, "id", id, "img", img);
    }

    public static void SubmitCarEndImag(String id, String img, StringCallback callback) {
        post("SubmitCarEndImag", callback, "id", id, "img", img);
    }

    public static void getEconomy(StringCallback callback) {
        post("getEconomy", callback);
    }

    public static void getMemberVehicleList(StringCallback callback) {
        post("getMemberVehicleList", callback);
    }

    public static void getMyCarDetail(int carId, StringCallback callback) {
        // carId goes as car_id.
        post("getMyCarDetail", callback, "car_id", carId);
    }

    public static void getEquityList(String id, StringCallback callback) {
        post("getEquityList", callback, "id", id);
    }

    public static void xfVehiclepay(int carId, String memberId, StringCallback callback) {
        // carId is always sent; a null memberId leaves member_id out.
        post("xfVehiclepay", callback, "car_id", carId, "member_id", memberId);
    }

    public static void getVip(StringCallback callback) {
        post("getVip", callback);
    }

    public static void buyPackagePay(String memberId, StringCallback callback) {
        post("buyPackagePay", callback, "member_id", memberId);
    }

    public static void getMembershipList(StringCallback callback) {
        post("getMembershipList", callback);
    }

    public static void BuyMember(String id, String code, StringCallback callback) {
        post("BuyMember", callback, "id", id, "code", code);
    }

    // ---------------------------------------------------------------- Wallet / bank / withdraw / blockchain / stock

    public static void getWallet(int page, int type, StringCallback callback) {
        post("getWallet", callback, "page", page, "type", type);
    }

    public static void getWallet(int page, int type, String aunt, StringCallback callback) {
        // The extra aunt field is dropped when null, which makes this overload send the same form
        // as the one above.
        post("getWallet", callback, "page", page, "type", type, "aunt", aunt);
    }

    public static void getWithdrawDesc(StringCallback callback) {
        post("getWithdrawDesc", callback);
    }

    public static void getBankList(StringCallback callback) {
        post("getBankList", callback);
    }

    public static void addBank(HttpParams params, StringCallback callback) {
        post("addBank", callback, params);
    }

    public static void updateBank(String bankId, HttpParams params, StringCallback callback) {
        // The bank id is sent under id, before the caller's fields; getBankDetail below names the
        // same value bank_id.
        post("updateBank", callback, "id", bankId, params);
    }

    public static void deleteBank(String id, StringCallback callback) {
        post("deleteBank", callback, "id", id);
    }

    public static void getBankDetail(String bankId, StringCallback callback) {
        post("getBankDetail", callback, "bank_id", bankId);
    }

    public static void getBranchList(int type, String key, int parentId, int page, StringCallback callback) {
        // Four fields: type, parent_id and page are ints and always sent, while key drops out when
        // null.
        post("getBranchList", callback, "type", type, "key", key, "parent_id", parentId, "page", page);
    }

    public static void preWithdraw(double money, StringCallback callback) {
        // money is a double and goes through String.valueOf, so 50 is sent as "50.0" and 0.1 as
        // "0.1".
        post("preWithdraw", callback, "money", money);
    }

    public static void doWithdraw(String bankId, String type, double money, StringCallback callback) {
        // money uses the same double text, added after bank_id and type.
        post("doWithdraw", callback, "bank_id", bankId, "type", type, "money", money);
    }

    public static void doThirdAuth(int syd, String bankId, StringCallback callback) {
        // syd is an int, sent under its own name.
        post("doThirdAuth", callback, "syd", syd, "bank_id", bankId);
    }

    public static void doThirdSign(StringCallback callback) {
        post("doThirdSign", callback);
    }

    /**
     * Asks (GET) the full URL the caller built, not a path under the host.
     */
    public static void getAgreementWithdraw(String url, StringCallback callback) {
        // Skips post and send: there is no host prefix and no form, and the tag is the whole URL,
        // so cancelling needs that same URL.
        OkGo.<String>get(url).tag(url).execute(callback);
    }

    public static void getTxpdui(StringCallback callback) {
        post("getTxpdui", callback);
    }

    public static void getXfdh(StringCallback callback) {
        post("getXfdh", callback);
    }

    public static void getPriceBroken(int page, int category, String date, StringCallback callback) {
        // date is sent as the caller's text; no date parsing happens here.
        post("getPriceBroken", callback, "page", page, "category", category, "date", date);
    }

    public static void blockchainUser(StringCallback callback) {
        post("blockchainUser", callback);
    }

    public static void blockData(StringCallback callback) {
        post("blockData", callback);
    }

    public static void blockDataStatistics(StringCallback callback) {
        post("blockDataStatistics", callback);
    }

    public static void userBlockAll(int page, String key, StringCallback callback) {
        // userBlockAll and userBlockLog send the same page and key fields to different paths.
        post("userBlockAll", callback, "page", page, "key", key);
    }

    public static void userBlockLog(int page, String key, StringCallback callback) {
        post("userBlockLog", callback, "page", page, "key", key);
    }

    public static void userDayIncome(StringCallback callback) {
        post("userDayIncome", callback);
    }

    public static void getTeam(StringCallback callback) {
        post("getTeam", callback);
    }

    public static void getRegion(StringCallback callback) {
        post("getRegion", callback);
    }

    public static void getRegionList(int regionId, String key, String yy, int page, StringCallback callback) {
        // yy is passed under its own name, between key and page.
        post("getRegionList", callback, "region_id", regionId, "key", key, "yy", yy, "page", page);
    }

    public static void getHouseList(int regionId, String key, int page, StringCallback callback) {
        post("getHouseList", callback, "region_id", regionId, "key", key, "page", page);
    }

    public static void getUserList(int page, String search, StringCallback callback) {
        // The (int, String) form posts to getUserList with page and search.
        post("getUserList", callback, "page", page, "search", search);
    }

    public static void getUserList(int regionId, String key, int page, StringCallback callback) {
        // The (int, String, int) form posts to getRegionUserList, so the argument types decide the
        // path: getUserList(1, "a") and getUserList(1, "a", 2) hit different endpoints.
        post("getRegionUserList", callback, "region_id", regionId, "key", key, "page", page);
    }

    public static void getSecurity(StringCallback callback) {
        post("getSecurity", callback);
    }

    public static void buyStockPay(String id, String num, StringCallback callback) {
        // num is text here, unlike the int counts elsewhere.
        post("buyStockPay", callback, "id", id, "num", num);
    }

    public static void doStockPay(StringCallback callback) {
        post("doStockPay", callback);
    }

    public static void exchangeMemberCore(String shipId, String exchangeCode, StringCallback callback) {
        // shipId goes as ship_id and exchangeCode as exchange_code.
        post("exchangeMemberCore", callback, "ship_id", shipId, "exchange_code", exchangeCode);
    }

    // ---------------------------------------------------------------- Bank-card quick pay

    public static void getBankListNew(StringCallback callback) {
        post("getBankListNew", callback);
    }

    public static void getSigncard(StringCallback callback) {
        post("getSigncard", callback);
    }

    public static void smsPay(String orderId, String code, StringCallback callback) {
        // Sends orderId and the code; smsSign below sends its order under order rather than
        // order_id.
        post("smsPay", callback, "order_id", orderId, "code", code);
    }

    public static void signSms(String cardNo, String accountNo, String name, String phone, String userType, StringCallback callback) {
        // Five text fields with snake_case names: cardNo becomes card_no, accountNo becomes
        // account_no and userType becomes user_type.
        post("signSms", callback, "card_no", cardNo, "account_no", accountNo, "name", name, "phone", phone, "user_type", userType);
    }

    public static void smsSign(String order, String code, StringCallback callback) {
        post("smsSign", callback, "order", order, "code", code);
    }

    public static void unSign(String bankId, StringCallback callback) {
        post("unSign", callback, "bank_id", bankId);
    }

    // ---------------------------------------------------------------- Partner / agent / house partner

    public static void getPartnerMealList(String type, StringCallback callback) {
        post("getPartnerMealList", callback, "type", type);
    }

    public static void checkPartner(Integer partnerType, StringCallback callback) {
        // Integer, so a null partnerType sends no fields at all.
        post("checkPartner", callback, "partner_type", partnerType);
    }

    public static void customRandomNumber(StringCallback callback) {
        post("customRandomNumber", callback);
    }

    public static void parPay(String id, String type, String oneMoney, String money, StringCallback callback) {
        // oneMoney goes as one_money; both amounts are the caller's text.
        post("parPay", callback, "id", id, "type", type, "one_money", oneMoney, "money", money);
    }

    public static void platFormPayType(StringCallback callback) {
        post("platFormPayType", callback);
    }

    public static void doPartnerPay(String shipId, Integer partnerType, StringCallback callback) {
        // A null partnerType leaves only ship_id.
        post("doPartnerPay", callback, "ship_id", shipId, "partner_type", partnerType);
    }

    public static void getPartnerInfo(String type, StringCallback callback) {
        post("getPartnerInfo", callback, "type", type);
    }

    public static void getPartnerInfo2(StringCallback callback) {
        post("getPartnerInfo2", callback);
    }

    public static void addPartner(HttpParams params, StringCallback callback) {
        post("addPartner", callback, params);
    }

    public static void updatePartner(HttpParams params, StringCallback callback) {
        post("updatePartner", callback, params);
    }

    public static void getBinding(int type, int page, StringCallback callback) {
        post("getBinding", callback, "type", type, "page", page);
    }

    public static void bindRegion(int id, String province, String city, String area, String street, String signUrl, StringCallback callback) {
        // id is always sent; the four region names and sign_url drop out when null.
        post("bindRegion", callback, "id", id, "province", province, "city", city, "area", area, "street", street, "sign_url", signUrl);
    }

    public static void getStoreRegion(int type, int page, StringCallback callback) {
        post("getStoreRegion", callback, "type", type, "page", page);
    }

    public static void renewAgent(int id, StringCallback callback) {
        post("renewAgent", callback, "id", id);
    }

    /**
     * Asks the agreement page named by the action ("GetQuPdf", "GetShiPdf"); the action is the path.
     */
    public static void getAgentAgreement(String action, HttpParams params, StringCallback callback) {
        // The fields come only from the HttpParams, and the action is the path.
        post(action, callback, params);
    }

    public static void getPartnerHome(int partnerType, StringCallback callback) {
        post("getPartnerHome", callback, "partner_type", partnerType);
    }

    public static void getPartnerCard(StringCallback callback) {
        post("getPartnerCard", callback);
    }

    /**
     * Asks the income list named by the action (e.g. "DistributionLogList", "Fwzms"); the action is the path.
     */
    public static void getPartnerIncome(String action, HttpParams params, int page, StringCallback callback) {
        // The caller's fields come first, then page, the same order that releaseWorkList uses.
        post(action, callback, params, "page", page);
    }

    public static void getPartnerInvitation(int page, StringCallback callback) {
        post("getPartnerInvitation", callback, "page", page);
    }

    public static void transferHappiness(String transferId, String num, StringCallback callback) {
        // num is text, passed as the caller built it.
        post("transferHappiness", callback, "transfer_id", transferId, "num", num);
    }

    public static void checkRz(StringCallback callback) {
        post("checkRz", callback);
    }

    public static void getHousekMenuList(StringCallback callback) {
        post("getHousekMenuList", callback);
    }

    public static void getHousekMenuList(String type, StringCallback callback) {
        // A null type makes this send the same empty form as the overload above.
        post("getHousekMenuList", callback, "type", type);
    }

    public static void applyHousePartnerSettle(HttpParams params, StringCallback callback) {
        post("applyHousePartnerSettle", callback, params);
    }

    public static void getStoreLabel(StringCallback callback) {
        post("getStoreLabel", callback);
    }

    public static void updateBusInfo(JSONObject json, StringCallback callback) {
        post("updateBusInfo", callback, json);
    }

    // ---------------------------------------------------------------- Community (group buying / store)

    public static void getCommunityType(StringCallback callback) {
        post("getCommunityType", callback);
    }

    public static void getCommunityStoreList(int page, String search, String id, StringCallback callback) {
        // The fields go as page, search, id, in that order; page is always present.
        post("getCommunityStoreList", callback, "page", page, "search", search, "id", id);
    }

    public static void getCommunityStore(String communityId, StringCallback callback) {
        post("getCommunityStore", callback, "community_id", communityId);
    }

    public static void getCommunityStoreShop(String communityId, StringCallback callback) {
        post("getCommunityStoreShop", callback, "community_id", communityId);
    }

    public static void getCommunityJoin(StringCallback callback) {
        post("getCommunityJoin", callback);
    }

    public static void getCommunityJoinInfo(StringCallback callback) {
        post("getCommunityJoinInfo", callback);
    }

    public static void saveCommunityInfo(HttpParams params, StringCallback callback) {
        post("saveCommunityInfo", callback, params);
    }

    public static void updateCommunityInfo(HttpParams params, StringCallback callback) {
        post("updateCommunityInfo", callback, params);
    }

    public static void getCommunityGoodsList(int page, StringCallback callback) {
        post("getCommunityGoodsList", callback, "page", page);
    }

    public static void getCommunityGoods(String id, StringCallback callback) {
        post("getCommunityGoods", callback, "id", id);
    }

    public static void addCommunityGoods(HttpParams params, StringCallback callback) {
        post("addCommunityGoods", callback, params);
    }

    public static void editCommunityGoods(HttpParams params, StringCallback callback) {
        post("editCommunityGoods", callback, params);
    }

    public static void delCommunityGoods(String id, String communityId, StringCallback callback) {
        // Sends id and community_id; both are text, so either one drops out when null.
        post("delCommunityGoods", callback, "id", id, "community_id", communityId);
    }

    public static void changeGoodsStatus(String id, String communityId, int status, StringCallback callback) {
        // status is an int and always sent, after id and community_id.
        post("changeGoodsStatus", callback, "id", id, "community_id", communityId, "status", status);
    }

    public static void getCommunityStaffList(int page, StringCallback callback) {
        post("getCommunityStaffList", callback, "page", page);
    }

    public static void getCommunityStaff(String id, StringCallback callback) {
        post("getCommunityStaff", callback, "id", id);
    }

    public static void addCommunityStaff(HttpParams params, StringCallback callback) {
        post("addCommunityStaff", callback, params);
    }

    public static void editCommunityStaff(HttpParams params, StringCallback callback) {
        post("editCommunityStaff", callback, params);
    }

    public static void delCommunityStaff(Integer id, String communityId, StringCallback callback) {
        // The id is an Integer, so a null id leaves only community_id; changeStaffStatus below
        // takes the same Integer id.
        post("delCommunityStaff", callback, "id", id, "community_id", communityId);
    }

    public static void changeStaffStatus(Integer id, String communityId, int status, StringCallback callback) {
        post("changeStaffStatus", callback, "id", id, "community_id", communityId, "status", status);
    }

    public static void communityOrderBill(JSONObject json, StringCallback callback) {
        // The JSON keys become the form fields, and values that are not strings are written as
        // JSON text.
        post("communityOrderBill", callback, json);
    }

    public static void doCommunityOrderPay(String cartIds, StringCallback callback) {
        // The one-argument form sends cart_ids; the three-argument form below reaches the same
        // path with community_id, type and addr_id.
        post("doCommunityOrderPay", callback, "cart_ids", cartIds);
    }

    public static void doCommunityOrderPay(String communityId, int type, String addrId, StringCallback callback) {
        post("doCommunityOrderPay", callback, "community_id", communityId, "type", type, "addr_id", addrId);
    }

    public static void getCommunityOrderList(int page, String status, StringCallback callback) {
        post("getCommunityOrderList", callback, "page", page, "status", status);
    }

    public static void getOrderDetail(String communityId, StringCallback callback) {
        // getOrderDetail sends community_id, not an order id.
        post("getOrderDetail", callback, "community_id", communityId);
    }

    public static void writeOffCommunityCode(String code, StringCallback callback) {
        post("writeOffCommunityCode", callback, "code", code);
    }

    public static void commonZCBannerAd(int type, StringCallback callback) {
        // type is an int, so it is always sent.
        post("commonZCBannerAd", callback, "type", type);
    }

    /**
     * Asks the list named by the action (e.g. "TypeAd"); the action is the path.
     */
    public static void getZCCommonApi(String action, StringCallback callback) {
        // No fields are sent; the action alone selects the path.
        post(action, callback);
    }

    public static void getZCStoreList(int page, String categoryId, StringCallback callback) {
        // categoryId is sent as text under category_id.
        post("getZCStoreList", callback, "page", page, "category_id", categoryId);
    }

    // ---------------------------------------------------------------- Healthy

    public static void healthType(StringCallback callback) {
        post("healthType", callback);
    }

    public static void getHealthyStoreList(int page, String search, StringCallback callback) {
        post("getHealthyStoreList", callback, "page", page, "search", search);
    }

    public static void getHealthListDetails(String communityId, StringCallback callback) {
        // The detail is asked by community_id, the same field name the community calls use.
        post("getHealthListDetails", callback, "community_id", communityId);
    }

    public static void getHealthyJoin(StringCallback callback) {
        post("getHealthyJoin", callback);
    }

    public static void getHealthyJoinInfo(StringCallback callback) {
        post("getHealthyJoinInfo", callback);
    }

    public static void saveHealthyInfo(HttpParams params, StringCallback callback) {
        post("saveHealthyInfo", callback, params);
    }

    public static void updateHealthyInfo(HttpParams params, StringCallback callback) {
        post("updateHealthyInfo", callback, params);
    }

    public static void getHealthyOrderList(int page, String id, StringCallback callback) {
        post("getHealthyOrderList", callback, "page", page, "id", id);
    }

    public static void continueHealthyPay(int orderCode, StringCallback callback) {
        // orderCode is an int, sent as order_code.
        post("continueHealthyPay", callback, "order_code", orderCode);
    }

    public static void exchangeHealthyCard(String exchange, StringCallback callback) {
        post("exchangeHealthyCard", callback, "exchange", exchange);
    }

    // ---------------------------------------------------------------- Tenement / number tenement (residential)

    public static void getResidential(String residentialId, StringCallback callback) {
        post("getResidential", callback, "residential_id", residentialId);
    }

    public static void bindResidential(HttpParams params, StringCallback callback) {
        post("bindResidential", callback, params);
    }

    public static void getForumall(int page, StringCallback callback) {
        post("getForumall", callback, "page", page);
    }

    public static void submitSuggest(String type, String number, String imgList, StringCallback callback) {
        // imgList is one text value, sent under img_list.
        post("submitSuggest", callback, "type", type, "number", number, "img_list", imgList);
    }

    public static void getNumberMenu(StringCallback callback) {
        post("getNumberMenu", callback);
    }

    public static void getServiceMenu(StringCallback callback) {
        post("getServiceMenu", callback);
    }

    public static void getAuthentication(StringCallback callback) {
        post("getAuthentication", callback);
    }

    // ---------------------------------------------------------------- Business school (courses, training, offline activities)

    public static void getSchoolSort(StringCallback callback) {
        post("getSchoolSort", callback);
    }

    public static void getHotCourse(int page, int limit, String type, StringCallback callback) {
        // getHotCourse, getLoveCourse and getRecommendCourse send the same page, limit and type
        // fields to three paths; page and limit are always present.
        post("getHotCourse", callback, "page", page, "limit", limit, "type", type);
    }

    public static void getLoveCourse(int page, int limit, String type, StringCallback callback) {
        post("getLoveCourse", callback, "page", page, "limit", limit, "type", type);
    }

    public static void getRecommendCourse(int page, int limit, String type, StringCallback callback) {
        post("getRecommendCourse", callback, "page", page, "limit", limit, "type", type);
    }

    public static void getSchoolVideoList(String storeNumber, String page, StringCallback callback) {
        // A String page picks this overload and sends store_number; an int page picks the one
        // below, which sends key instead. So getSchoolVideoList("a", "1") and
        // getSchoolVideoList("a", 1) send different fields.
        post("getSchoolVideoList", callback, "store_number", storeNumber, "page", page);
    }

    public static void getSchoolVideoList(String key, int page, StringCallback callback) {
        post("getSchoolVideoList", callback, "key", key, "page", page);
    }

    public static void getSchoolVideoXiang(String id, StringCallback callback) {
        post("getSchoolVideoXiang", callback, "id", id);
    }

    public static void SchoolVideoPay(String trainId, String code, StringCallback callback) {
        // trainId goes as train_id.
        post("SchoolVideoPay", callback, "train_id", trainId, "code", code);
    }

    public static void getSchoolList(String key, int page, StringCallback callback) {
        post("getSchoolList", callback, "key", key, "page", page);
    }

    public static void getActiveType(int type, StringCallback callback) {
        post("getActiveType", callback, "type", type);
    }

    public static void getActiveList(int page, int type, StringCallback callback) {
        post("getActiveList", callback, "page", page, "type", type);
    }

    public static void getMoreActive(int page, int id, HttpParams params, StringCallback callback) {
        // The page and id pairs come first, then the caller's fields.
        post("getMoreActive", callback, "page", page, "id", id, params);
    }

    public static void getActiveDetail(int id, StringCallback callback) {
        post("getActiveDetail", callback, "id", id);
    }

    public static void getActiveStore(int id, int page, StringCallback callback) {
        post("getActiveStore", callback, "id", id, "page", page);
    }

    public static void activeCollection(int id, int isCollection, StringCallback callback) {
        // isCollection goes as is_collection and is always sent.
        post("activeCollection", callback, "id", id, "is_collection", isCollection);
    }

    public static void activeFollowStore(int id, int type, StringCallback callback) {
        post("activeFollowStore", callback, "id", id, "type", type);
    }

    public static void orderActive(int id, String name, String phone, int num, StringCallback callback) {
        // id and num are ints and always sent; name and phone drop out when null.
        post("orderActive", callback, "id", id, "name", name, "phone", phone, "num", num);
    }

    public static void getActiveOrder(int page, String id, StringCallback callback) {
        post("getActiveOrder", callback, "page", page, "id", id);
    }

    public static void getActiveOrderDetail(String order, StringCallback callback) {
        // The order number field is named order here and in the pay and cancel calls below.
        post("getActiveOrderDetail", callback, "order", order);
    }

    public static void payActiveOrder(String order, StringCallback callback) {
        post("payActiveOrder", callback, "order", order);
    }

    public static void cancelActiveOrder(String order, StringCallback callback) {
        post("cancelActiveOrder", callback, "order", order);
    }

    // ---------------------------------------------------------------- Happiness (road / points)

    public static void getHappinessRoad(StringCallback callback) {
        post("getHappinessRoad", callback);
    }

    public static void signUpRoad(StringCallback callback) {
        post("signUpRoad", callback);
    }

    public static void getHappinessDetail(int page, int type, StringCallback callback) {
        post("getHappinessDetail", callback, "page", page, "type", type);
    }

    public static void GetUserCleanGift(StringCallback callback) {
        post("GetUserCleanGift", callback);
    }

    // ---------------------------------------------------------------- Digital card

    public static void checkDigitalCard(StringCallback callback) {
        post("checkDigitalCard", callback);
    }

    public static void saveDigitalCard(HttpParams params, StringCallback callback) {
        post("saveDigitalCard", callback, params);
    }

    public static void likeDigitalCard(String id, StringCallback callback) {
        post("likeDigitalCard", callback, "id", id);
    }

    // ---------------------------------------------------------------- Live room

    public static void AddLiveRoom(String coverUrl, String title, StringCallback callback) {
        // coverUrl is sent as cover_url text, not as a file.
        post("AddLiveRoom", callback, "cover_url", coverUrl, "title", title);
    }

    public static void getLiveRoom(StringCallback callback) {
        post("getLiveRoom", callback);
    }

    public static void SubEnterRoom(int roomId, int type, StringCallback callback) {
        // roomId goes as room_id, together with type; both are ints and always sent.
        post("SubEnterRoom", callback, "room_id", roomId, "type", type);
    }
}
