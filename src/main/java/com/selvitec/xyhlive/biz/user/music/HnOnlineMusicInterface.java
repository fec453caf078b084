/*
 * Retrofit declaration of a GET on v1/restserver/ting returning an online music list, where method
 * and type choose the listing and size with offset page through it.
 */
package com.selvitec.xyhlive.biz.user.music;

import com.selvitec.xyhlive.model.bean.HnOnlineMusicBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：在线音乐的网络接口
 * 作用：请求获取在线音乐列表的接口
 */
public interface HnOnlineMusicInterface {
    @GET("v1/restserver/ting")
    Call<HnOnlineMusicBean> getOnlineMusicList(
            @Query("method") String method_code,
            @Query("type") int type_code,
            @Query("size") int pageSize,
            @Query("offset") int position);
}
