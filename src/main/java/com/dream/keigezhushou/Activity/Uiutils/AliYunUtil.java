/*
 * Builds signed GET requests for the video-on-demand API. A sorted map of common parameters plus
 * the action's own is percent-encoded into a canonical query, wrapped into the string to sign,
 * signed with HMAC-SHA1, and appended to the host as Signature. The canonical query is kept in the
 * static sCanonicalQuery, so callers must sign and then call getPublicParameters with no other
 * signing call in between. Otherwise the URL carries different parameters from the ones signed.
 */
package com.dream.keigezhushou.Activity.Uiutils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 阿里云视频点播 OpenAPI 签名（GET 请求）。
 * 用法：getSignatureEcode / getDeletSignatureEcode 生成待签名字符串，getSignature 计算签名，
 * getPublicParameters 拼出完整 URL（使用上一步签名时的同一组参数）。
 */
public class AliYunUtil {
    private static final String HOST = "https://vod.cn-shanghai.aliyuncs.com/";
    // 密钥不在代码库中，发布时填写
    private static final String ACCESS_KEY_ID = "";
    private static final String ACCESS_KEY_SECRET = "";

    /** 最近一次签名用的参数（已排序），getPublicParameters 原样带上 */
    private static String sCanonicalQuery = "";

    /** 获取视频信息（封面、截图） */
    public static StringBuilder getSignatureEcode(String videoId) {
        return stringToSign("GetVideoInfo", videoId);
    }

    /** 删除视频 */
    public static StringBuilder getDeletSignatureEcode(String videoId) {
        Map<String, String> params = baseParams("DeleteVideo");
        params.put("VideoIds", videoId);
        return stringToSign(params);
    }

    public static String getSignature(StringBuilder stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The signing key is the secret followed by "&"; NO_WRAP keeps the Base64 text free of
            // line breaks that would split the URL. Any failure returns an empty signature.
            mac.init(new SecretKeySpec((ACCESS_KEY_SECRET + "&").getBytes("UTF-8"), "HmacSHA1"));
            byte[] result = mac.doFinal(stringToSign.toString().getBytes("UTF-8"));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 完整的请求地址；videoId 已包含在签名参数里
     */
    public static String getPublicParameters(String signature, String videoId) {
        return HOST + "?" + sCanonicalQuery + "&Signature=" + percentEncode(signature);
    }

    private static StringBuilder stringToSign(String action, String videoId) {
        Map<String, String> params = baseParams(action);
        params.put("VideoId", videoId);
        return stringToSign(params);
    }

    private static Map<String, String> baseParams(String action) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // TreeMap sorts the keys by name, giving the ordering the canonical query needs.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("Action", action);
        params.put("Format", "JSON");
        params.put("Version", "2017-03-21");
        params.put("AccessKeyId", ACCESS_KEY_ID);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        // A fresh random nonce and the current UTC time go into every request, so two calls sign
        // different strings.
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", format.format(new Date()));
        return params;
    }

    private static StringBuilder stringToSign(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(percentEncode(entry.getKey())).append("=").append(percentEncode(entry.getValue()));
        }
        sCanonicalQuery = query.toString();
        // The query is encoded a second time here, e.g. "Action=DeleteVideo&..." becomes
        // "GET&%2F&Action%3DDeleteVideo%26...".
        return new StringBuilder("GET&").append(percentEncode("/")).append("&").append(percentEncode(sCanonicalQuery));
    }

    private static String percentEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder follows form encoding, so the replacements turn it into RFC 3986 style:
            // "a b*~" becomes "a%20b%2A~".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
