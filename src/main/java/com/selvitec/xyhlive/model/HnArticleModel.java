/*
 * Holds a reply's d payload as a raw Gson JsonElement, so any JSON shape is kept without a fixed
 * bean.
 */
package com.selvitec.xyhlive.model;

import com.google.gson.JsonElement;
import com.hn.library.http.BaseResponseModel;

/** 新增文章评论返回：d 原样转交网页 JS（returnComment） */
public class HnArticleModel extends BaseResponseModel {

    private JsonElement d;

    public JsonElement getD() {
        return d;
    }

    public void setD(JsonElement d) {
        this.d = d;
    }
}
