/*
 * Declares the remote endpoints as a Retrofit interface. Each method posts to a PHP script
 * relative to the client's base URL and returns a Call that the caller executes or enqueues. The
 * body is converted into the given model type, or dropped for Void. Methods taking fields send
 * them form-encoded under the quoted keys, while getTrendSearch and getNewspapers post with no
 * body fields.
 */
package app.jalrerel;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;

import retrofit2.Call;

import norvaren.beyaz.keyazarlar.data.model.ClassListJalrerel;
import norvaren.beyaz.keyazarlar.data.model.ClassListNewspaper;
import norvaren.beyaz.keyazarlar.data.model.NewsContentClass;

public interface JalrerelApi {

    @FormUrlEncoded
    @POST("search_jalrerel.php")
    Call<ClassListJalrerel> searchJalrerel(@Field("nameOfJalrerelForSearch") String text,@Field("whatToSearch") String searchFor);

    @POST("get_trend_search.php")
    Call<ClassListJalrerel> getTrendSearch();

    @FormUrlEncoded
    @POST("get_text.php")
    Call<NewsContentClass> getText(@Field("url") String url);

    /**
     * The favourites go up as one JSON-formatted string in the single field named JSON.
     */
    @FormUrlEncoded
    @POST("get_favorite_jalrerel.php")
    Call<ClassListJalrerel> getFavoriteColumnists(@Field("JSON") String json);

    @FormUrlEncoded
    @POST("add_searched_word_for_trend.php")
    Call<Void> addSearchedWordForTrend(@Field("clickedSearch") String clickedSearch);

    @FormUrlEncoded
    @POST("change_jalrerel_read_state.php")
    Call<Void> changeJalrerelReadState(@Field("jalrerelName") String jalrerelName);

    @FormUrlEncoded
    @POST("getHtmlForKitKatBelow.php")
    Call<String> getHtmlForOldAndroid(@Field("url") String url);

    @FormUrlEncoded
    @POST("get_all_jalrerel_occurding_newspaper.php")
    Call<ClassListJalrerel> getColumnistsByNewspaper(@Field("newspaperName") String newspaperName,@Field("todayOrAll") String todayOrAll);

    /**
     * The page argument travels under the field name period, not page.
     */
    @FormUrlEncoded
    @POST("retrieve_ten_jalrerel.php")
    Call<ClassListJalrerel> retrieveTenColumnists(@Field("sortForWhat") String sortForWhat,@Field("period") String page,@Field("todayOrAll") String todayOrAll);

    @FormUrlEncoded
    @POST("get_historical_article.php")
    Call<ClassListJalrerel> getHistoricalArticles(@Field("name") String name);

    @FormUrlEncoded
    @POST("change_jalrerel_favorite_state.php")
    Call<Void> changeJalrerelFavoriteState(@Field("jalrerelName") String jalrerelName,@Field("state") String state);

    @POST("get_newspaper.php")
    Call<ClassListNewspaper> getNewspapers();
}
