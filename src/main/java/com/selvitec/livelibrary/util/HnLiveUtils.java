/*
 * Shared helpers for the live module: a login check based on a stored token, in-place
 * deduplication of three bean lists, JPEG compression toward a size limit, hiding the soft
 * keyboard, and a width-weighted character count.
 */
package com.selvitec.livelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hn.library.global.NetConstant;
import com.hn.library.utils.HnPrefUtils;
import com.selvitec.livelibrary.model.bean.OnlineBean;
import com.selvitec.livelibrary.model.webscoket.HnAudienceMixFlowSuccessModel;
import com.selvitec.livelibrary.model.webscoket.HnUserToConnectModel;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 直播模块通用工具
 */
public class HnLiveUtils {

    /** 是否需要登录：本地没有 token 即未登录（只判断，跳转由调用方决定） */
    public static boolean ifNeedLogin() {
        // Any non-empty stored token counts as logged in; its validity is not checked here.
        return TextUtils.isEmpty(HnPrefUtils.getString(NetConstant.User.TOKEN, ""));
    }

    /** 按 uid 去重并保持原顺序；就地修改并返回同一个列表 */
    public static List<OnlineBean> removeDuplicateWithOrder(List<OnlineBean> list) {
        if (list == null) return null;
        // Deduplication is keyed on getId(), not uid. HashSet.add returns false on a repeat, so
        // the first occurrence is kept and null entries are removed. [A(1), B(2), A'(1)] becomes
        // [A, B]. The list must support Iterator.remove, or an UnsupportedOperationException is
        // thrown.
        Set<String> seen = new HashSet<>();
        for (Iterator<OnlineBean> it = list.iterator(); it.hasNext(); ) {
            OnlineBean bean = it.next();
            if (bean == null || !seen.add(String.valueOf(bean.getId()))) it.remove();
        }
        return list;
    }

    /**
     * Same rule as above, keyed on getUid(); the list is changed in place and nothing is returned.
     */
    public static void removeDuplicateMixFlowSuccessAudience(List<HnAudienceMixFlowSuccessModel.DataBean> list) {
        if (list == null) return;
        Set<String> seen = new HashSet<>();
        for (Iterator<HnAudienceMixFlowSuccessModel.DataBean> it = list.iterator(); it.hasNext(); ) {
            HnAudienceMixFlowSuccessModel.DataBean bean = it.next();
            if (bean == null || !seen.add(String.valueOf(bean.getUid()))) it.remove();
        }
    }

    /**
     * Keyed on getUid(). String.valueOf turns a null uid into "null", so beans with a null uid
     * collapse into the first of them.
     */
    public static List<HnUserToConnectModel.DataBean> removeDuplicateUserToConnect(List<HnUserToConnectModel.DataBean> list) {
        if (list == null) return null;
        Set<String> seen = new HashSet<>();
        for (Iterator<HnUserToConnectModel.DataBean> it = list.iterator(); it.hasNext(); ) {
            HnUserToConnectModel.DataBean bean = it.next();
            if (bean == null || !seen.add(String.valueOf(bean.getUid()))) it.remove();
        }
        return list;
    }

    /** 压缩到不超过 maxKb（JPEG 质量逐步降低），用于分享缩略图 */
    public static Bitmap compressImage(Bitmap image, double maxKb) {
        if (image == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 per pass and stops at 10. A bitmap still above maxKb at that point
        // is returned anyway: for example, 120 KB at 100, 80 KB at 90 and 45 KB at 80 ends at
        // quality 80 when maxKb is 50.
        while (out.size() / 1024.0 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The result is a newly decoded copy; the input bitmap is returned only if decoding fails.
        return result != null ? result : image;
    }

    public static void hideSoftKeyBoard(EditText editText, Activity activity) {
        if (editText == null || activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the edit text's window token, with no flags.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** 字符计数：中文等非 ASCII 字符算 2 个，其余算 1 个 */
    public static int counterChars(String str) {
        if (str == null) return 0;
        int count = 0;
        // Counts UTF-16 units, so "ab中" counts 4, and a character outside the Basic Multilingual
        // Plane, stored as two units, counts 4.
        for (int i = 0; i < str.length(); i++) count += str.charAt(i) < 128 ? 1 : 2;
        return count;
    }
}
