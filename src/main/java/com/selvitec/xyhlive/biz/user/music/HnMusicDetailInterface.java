/*
 * Retrofit declarations for two GET calls on the same v1/restserver/ting path, where the method
 * query value selects the operation: one looks up song detail by songid, the other searches songs
 * by a query word.
 */
package com.selvitec.xyhlive.biz.user.music;

import com.selvitec.xyhlive.model.bean.HnMusicDetailBean;
import com.selvitec.xyhlive.model.bean.HnSearchMusicBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述：在线音乐的详情信息接口
 * 作用：通过retrofit的注解，描述音乐的详情信息
 */
public interface HnMusicDetailInterface {
    @GET("v1/restserver/ting")
    Call<HnMusicDetailBean> getMusicDetail(@Query("method") String codeStr, @Query("songid") String songId);

    @GET("v1/restserver/ting")
    Call<HnSearchMusicBean> searchSong(@Query("method") String search_song, @Query("query") String queryWord);
}
