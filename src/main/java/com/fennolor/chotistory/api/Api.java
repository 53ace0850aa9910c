/*
 * Declares the server's endpoints as a Retrofit service interface. Each method returns an
 * unexecuted Call that the caller runs or enqueues. Paths are relative, so they resolve against
 * the base URL of the Retrofit instance that builds the implementation. List endpoints page with
 * page and per_page, and calls tied to a user identify that user by a user_token value.
 */
package com.fennolor.chotistory.api;

import com.fennolor.chotistory.models.BannerModel;
import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.CommentsModel;
import com.fennolor.chotistory.models.LikeModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.models.RespModel;
import com.fennolor.chotistory.models.SubscribeModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * The application package name is a fixed part of this path, not a parameter.
     */
    @GET("categories/com.fennolor.chotistory")
    Call<List<CategoryModel>> getCats();

    @GET("subcats")
    Call<List<CategoryModel>> getSubcats(@Query("category_id") String catId);

    /**
     * Retrofit URL-encodes the catId value before placing it in the path.
     */
    @GET("news/{cat_id}")
    Call<List<NewsModel>> getNews(@Path("cat_id") String catId,
                                  @Query("page") int pageNo,
                                  @Query("per_page") int perPage);

    @GET("news_single/{news_id}")
    Call<NewsModel> getNewsById(@Path("news_id") String newsId);

    @GET("tab_news/{type}")
    Call<List<NewsModel>> getNewsByType(@Path("type") String type,
                                        @Query("page") int pageNo,
                                        @Query("per_page") int perPage);

    @GET("banners")
    Call<List<BannerModel>> getBanners();

    @GET("liked_news")
    Call<List<NewsModel>> getLikedNews(@Query("user_token") String userToken,
                                       @Query("page") int pageNo,
                                       @Query("per_page") int perPage);

    @GET("check_liked_news")
    Call<LikeModel> checkLikedNews(@Query("news_id") String newsId,
                                   @Query("user_token") String userToken);

    @FormUrlEncoded
    @POST("news_add_to_liked")
    Call<RespModel> postAddToLikedNews(@Field("news_id") String newsId,
                                       @Field("user_token") String userToken);

    @GET("comments/{news_id}")
    Call<List<CommentsModel>> getComments(@Path("news_id") String newsId,
                                          @Query("page") int pageNo,
                                          @Query("per_page") int perPage);

    /**
     * The map entries and the two paging numbers are sent together as form fields of one POST
     * body.
     */
    @FormUrlEncoded
    @POST("user_comments")
    Call<List<CommentsModel>> getUserComments(@FieldMap Map<String, String> param,
                                              @Field("page") int pageNo,
                                              @Field("per_page") int perPage);

    @FormUrlEncoded
    @POST("add_to_subscribes")
    Call<RespModel> postAddToSubscribes(@Field("user_token") String userToken,
                                        @Field("category_id") String catId,
                                        @Field("push_id") String pushId);

    @FormUrlEncoded
    @POST("add_comment")
    Call<RespModel> postComment(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("user_register")
    Call<RespModel> postRegister(@FieldMap Map<String, String> param);

    @GET("subscribes")
    Call<List<SubscribeModel>> getSubscribes(@Query("user_token") String userToken);

    /**
     * Each map entry becomes one query parameter, so the caller decides which search filters are
     * sent.
     */
    @GET("search")
    Call<List<NewsModel>> getSearch(@QueryMap Map<String, String> param);

    /**
     * Call<Void> discards the response body, so only success or failure reaches the caller.
     */
    @FormUrlEncoded
    @POST("news_visited")
    Call<Void> postNewsVisited(@Field("news_id") String newsId);

    @FormUrlEncoded
    @POST("contact")
    Call<RespModel> postContact(@FieldMap Map<String, String> param);

}
