/*
 * Fetches a video's message page as a Retrofit Call, which can be run with a blocking execute or a
 * callback enqueue instead of a suspend call. The primitive timestamp is always sent.
 */
package api.service;

import com.welroza.flipflop.rtc.Delivery;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface VideoMessageCallApi {

    @GET("/api/2/videos/{video_key}/messages")
    Call<List<Delivery>> fetchVideoMessages(@Path("video_key") String videoKey, @Query("timestamp") long timestamp, @Query("message_id") String messageId, @Query("prev_size") int prevSize, @Query("next_size") int nextSize, @Query("is_inclusive") boolean isInclusive);
}
