package com.fennerix.cyxf.signature;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 即时通讯 UserSig 生成 (for testing: the secret key is in the app). The signature is an
 * HMAC-SHA256, keyed with the IM secret key, over the user id, the app id, the time and the
 * expiry; it is put with those fields in a JSON object, which is compressed and base64-encoded.
 */
public final class GenerateTestUserSig {

    /** 即时通讯应用 SDKAppID (setting; placeholder) */
    public static final int SDKAPPID = 0;

    /** 即时通讯应用密钥 (setting; placeholder) */
    public static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    /** 签名有效期 (s): 7 days */
    public static final int EXPIRETIME = 604800;

    private GenerateTestUserSig() {
    }

    /**
     * 生成 userId 的 UserSig
     */
    public static String genTestUserSig(String userId) {
        return genUserSig(userId, SDKAPPID, SECRETKEY, EXPIRETIME);
    }

    private static String genUserSig(String userId, long sdkAppId, String key, long expire) {
        long time = System.currentTimeMillis() / 1000;
        String sig = hmacSha256(userId, sdkAppId, time, expire, key);
        try {
            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", sdkAppId);
            json.put("TLS.expire", expire);
            json.put("TLS.time", time);
            json.put("TLS.sig", sig);
            return base64Url(compress(json.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha256(String identifier, long sdkAppId, long time, long expire, String key) {
        String content = "TLS.identifier:" + identifier + "\n"
                + "TLS.sdkappid:" + sdkAppId + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + expire + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] compress(byte[] input) {
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        byte[] buffer = new byte[2048];
        int length = deflater.deflate(buffer);
        deflater.end();
        byte[] output = new byte[length];
        System.arraycopy(buffer, 0, output, 0, length);
        return output;
    }

    /**
     * Base64 with '+', '/' and '=' replaced by '*', '-' and '_', so that it fits in a URL.
     */
    private static String base64Url(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP)
                .replace('+', '*').replace('/', '-').replace('=', '_');
    }
}
