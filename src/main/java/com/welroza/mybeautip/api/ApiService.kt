/*
 * Declares the Retrofit contract for the app's backend. Each suspend method maps one HTTP call,
 * with its method, path, query, form, multipart or JSON body, to a typed Response. The calls cover
 * version checks, sign-in tokens, members and addresses, billing and orders, scraps, likes and
 * comments on videos, feeds and community posts, search, goods, events, notices, points,
 * notifications, and live broadcasts with their VODs. Retrofit generates the implementation at
 * runtime, so the methods hold no shared state and can be called in any order. Callers must check
 * isSuccessful and errorBody on each Response, because HTTP error codes don't throw, while network
 * failures do. Kotlin fills omitted arguments with their defaults before Retrofit sees them.
 */
package com.welroza.mybeautip.api

import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.dto.OptionalTermType
import com.welroza.mybeautip.models.dto.PlacardType
import com.welroza.mybeautip.models.dto.RecommendGoodsType
import com.welroza.mybeautip.models.dto.RegistrationGoods
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.dto.UserInfo
import com.welroza.mybeautip.models.entity.AuthResponse
import com.welroza.mybeautip.models.entity.AvatarUrl
import com.welroza.mybeautip.models.entity.Billing
import com.welroza.mybeautip.models.entity.BillingAuthInfo
import com.welroza.mybeautip.models.entity.BillingInfo
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.models.entity.BillingPasswordRequest
import com.welroza.mybeautip.models.entity.BlockInfo
import com.welroza.mybeautip.models.entity.BlockResponse
import com.welroza.mybeautip.models.entity.BlockUserResponse
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.BroadcastHeartResponse
import com.welroza.mybeautip.models.entity.BroadcastReportResponse
import com.welroza.mybeautip.models.entity.Cart
import com.welroza.mybeautip.models.entity.CartItems
import com.welroza.mybeautip.models.entity.CheckReport
import com.welroza.mybeautip.models.entity.Comment
import com.welroza.mybeautip.models.entity.CommentAddRequest
import com.welroza.mybeautip.models.entity.CommentHistoryResponse
import com.welroza.mybeautip.models.entity.CommentLike
import com.welroza.mybeautip.models.entity.CommentResponse
import com.welroza.mybeautip.models.entity.Community
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityComment
import com.welroza.mybeautip.models.entity.CommunityCommentLike
import com.welroza.mybeautip.models.entity.CommunityCommentResponse
import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.ValriTraResponse
import com.welroza.mybeautip.models.entity.CommunityScrap
import com.welroza.mybeautip.models.entity.CreateBillingAuthRequest
import com.welroza.mybeautip.models.entity.CreateLiveInfoSettingRequest
import com.welroza.mybeautip.models.entity.DeliveryFee
import com.welroza.mybeautip.models.entity.DepositInfo
import com.welroza.mybeautip.models.entity.DeviceInfo
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.EventHistoryResponse
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.FollowDirection
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategoryResponse
import com.welroza.mybeautip.models.entity.InviteInfo
import com.welroza.mybeautip.models.entity.Keyword
import com.welroza.mybeautip.models.entity.KeywordType
import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.models.entity.LikeInfo
import com.welroza.mybeautip.models.entity.LikeResponse
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveChatPinRequest
import com.welroza.mybeautip.models.entity.LiveChatResponse
import com.welroza.mybeautip.models.entity.LiveCommandResponse
import com.welroza.mybeautip.models.entity.LiveDate
import com.welroza.mybeautip.models.entity.LiveReportRequest
import com.welroza.mybeautip.models.entity.LiveResponse
import com.welroza.mybeautip.models.entity.LiveStatistics
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.models.entity.LiveStreamKeyState
import com.welroza.mybeautip.models.entity.LiveViewerResponse
import com.welroza.mybeautip.models.entity.LiveViewerType
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.MemberUpdate
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.models.entity.NoticeResponse
import com.welroza.mybeautip.models.entity.NotificationResponse
import com.welroza.mybeautip.models.entity.Order
import com.welroza.mybeautip.models.entity.OrderClaim
import com.welroza.mybeautip.models.entity.OrderCount
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryResponse
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.models.entity.OrderInquiry
import com.welroza.mybeautip.models.entity.OrderRequest
import com.welroza.mybeautip.models.entity.OrderRequestInquiry
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.PointResponse
import com.welroza.mybeautip.models.entity.PointStats
import com.welroza.mybeautip.models.entity.PopupNotice
import com.welroza.mybeautip.models.entity.RandomUserName
import com.welroza.mybeautip.models.entity.Reason
import com.welroza.mybeautip.models.entity.RecommendedMotdResponse
import com.welroza.mybeautip.models.entity.RegacyGoods
import com.welroza.mybeautip.models.entity.RegacyOrderRequest
import com.welroza.mybeautip.models.entity.RegistCommentRequest
import com.welroza.mybeautip.models.entity.RegistCommunityCommentRequest
import com.welroza.mybeautip.models.entity.RegistrationGoodsResponse
import com.welroza.mybeautip.models.entity.ReportBroadcastReason
import com.welroza.mybeautip.models.entity.ReportReason
import com.welroza.mybeautip.models.entity.ReqMemberWakeUp
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.models.entity.ScrapCommunityResponse
import com.welroza.mybeautip.models.entity.ScrapResponse
import com.welroza.mybeautip.models.entity.ScrapVideo
import com.welroza.mybeautip.models.entity.SearchCategory
import com.welroza.mybeautip.models.entity.SearchCountResponse
import com.welroza.mybeautip.models.entity.SearchResponse
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.SummaryCommunityTop
import com.welroza.mybeautip.models.entity.TokenResponse
import com.welroza.mybeautip.models.entity.UpdateCommentRequest
import com.welroza.mybeautip.models.entity.UpdateCommunityCommentRequest
import com.welroza.mybeautip.models.entity.UpdateLiveInfoSettingRequest
import com.welroza.mybeautip.models.entity.UpdateVideoCommentRequest
import com.welroza.mybeautip.models.entity.Versions
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.models.entity.VideoCategory
import com.welroza.mybeautip.models.entity.VideoResponse
import com.welroza.mybeautip.models.entity.VideoViewCount
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.models.entity.VodResponse
import com.welroza.mybeautip.models.entity.VodScrap
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.models.entity.VodVisibility
import com.welroza.mybeautip.models.entity.VoteResponse
import community2.CommunityMainAuthorType
import address.search.ContentKind
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import app.drabero.UploadCallback

/**
 * Paths with a leading slash resolve against the host root of the base URL. Paths without one,
 * such as api/1/members/me, resolve relative to the base URL's own path, so the two styles give
 * the same URL only when that path is the root. A query argument passed as null is left out of the
 * URL, so every nullable parameter that defaults to null is simply not sent. Enum values in query
 * or path positions become text through Retrofit's string conversion, which is toString unless a
 * converter supplies another.
 */
interface ApiService {
    /**
     * Version Management
     */
    @GET("api/1/healthcheck")
    suspend fun checkVersion(
        @Query("device_os") deviceOs: String,
        @Query("app_version") appVersion: String,
        @Query("country_code") country: String = "TH"
    ): Response<Versions>

    /**
     * Takes the same three query parameters as checkVersion and also decodes into Versions. When
     * country_code is omitted it falls back to "TH". For example, getOnboarding("android", "1.0")
     * sends device_os=android&app_version=1.0&country_code=TH.
     */
    @GET("api/1/onboarding")
    suspend fun getOnboarding(
        @Query("device_os") deviceOs: String,
        @Query("app_version") appVersion: String,
        @Query("country_code") country: String = "TH",
    ): Response<Versions>

    /**
     * PUT whose whole body is the DeviceInfo, serialized by the configured converter. The server's
     * reply is decoded back into the same DeviceInfo type.
     */
    @PUT("api/1/devices")
    suspend fun registerDevice(
        @Body request: DeviceInfo
    ): Response<DeviceInfo>

    /**
     * Token
     */
    @FormUrlEncoded
    @POST("/api/1/token")
    suspend fun getAuthToken(
        @Field("grant_type") grantType: String,
        @Field("social_id") socialId: String,
        @Field("username") username: String?,
        @Field("email") email: String?,
        @Field("avatar_url") avatarUrl: String?
    ): Response<TokenResponse>

    /**
     * Sends the password as one form-encoded field rather than JSON. Its path is
     * members/me/billing_auth, which differs from the members/me/billings/auth path that
     * createBillingAuth and updatePassword use with JSON bodies.
     */
    @FormUrlEncoded
    @POST("/api/1/members/me/billing_auth")
    suspend fun isPassword(
        @Field("password") password: String
    ): Response<BillingPassword>

    /**
     * Member
     */
    @GET("/api/1/member/random-username")
    suspend fun getRandomUserName(): Response<RandomUserName>

    /**
     * Posts the UserInfo as a JSON-style body and decodes the reply as AuthResponse. getAuthToken,
     * by contrast, sends its fields form-encoded and skips any null field.
     */
    @POST("/api/1/member/signup")
    suspend fun signUp(
        @Body request: UserInfo
    ): Response<AuthResponse>

    /**
     * Written without a leading slash, so it resolves relative to the base URL's path, unlike
     * updateMyInfo below.
     */
    @GET("api/1/members/me")
    suspend fun getMe(): Response<Member>

    /**
     * PATCH carrying a MemberUpdate. The reply is decoded as a full Member, so the caller gets the
     * member record as the server returns it after the update.
     */
    @PATCH("/api/1/members")
    suspend fun updateMyInfo(
        @Body request: MemberUpdate
    ): Response<Member>

    /**
     * The answer comes only from the HTTP status, because a Unit response body is discarded.
     * Callers read isSuccessful or code() to tell the outcomes apart.
     */
    @GET("/api/1/member/username")
    suspend fun checkUsername(
        @Query("username") username: String
    ): Response<Unit>

    /**
     * Returns every address as a plain list with no paging envelope.
     */
    @GET("/api/1/members/me/addresses")
    suspend fun getAddress(): Response<List<RoadAddressInfo>>

    /**
     * Creates an address from the body and returns the stored RoadAddressInfo. patchAddress below
     * updates an existing one by id.
     */
    @POST("/api/1/members/me/addresses")
    suspend fun registerAddress(
        @Body request: RoadAddressInfo
    ): Response<RoadAddressInfo>

    /**
     * The id goes into the path and the whole RoadAddressInfo goes in the body. For example, id 12
     * produces PATCH /api/1/members/me/addresses/12.
     */
    @PATCH("/api/1/members/me/addresses/{id}")
    suspend fun patchAddress(
        @Path("id") id: Long,
        @Body request: RoadAddressInfo
    ): Response<RoadAddressInfo>

    /**
     * Like checkUsername, the result is carried only by the status code. The phone number travels
     * as a query parameter, so it appears in the request URL.
     */
    @GET("/api/1/members/me/addresses/phone/check")
    suspend fun doubleCheck(
        @Query("phone_number") phoneNumber: String
    ): Response<Unit>

    /**
     * Sends and receives the same OptionalTermType, so the body the server returns can replace the
     * value the caller sent.
     */
    @PATCH("/api/1/member/me/term/option/change")
    suspend fun updateOptionalPushable(
        @Body request: OptionalTermType
    ): Response<OptionalTermType>

    /**
     * The bare Boolean is the entire request body, not a field inside an object. Its exact wire
     * form depends on the configured converter.
     */
    @PUT("/api/2/member/setting/notification")
    suspend fun updatePushable(
        @Body isPushable: Boolean
    ): Response<Member>

    /**
     * GET with no parameters, decoded into a single Scrap.
     */
    @GET("/api/1/my/scrap/exist")
    suspend fun getScrapExist(): Response<Scrap>

    /**
     * Cursor paging with a String cursor. Pass null, the default, for the first page and the
     * cursor from the previous response afterwards. count defaults to 20.
     */
    @GET("api/1/members/me/scraps")
    suspend fun getScrapVideo(
        @Query("count") count: Int? = 20,
        @Query("cursor") cursor: String? = null
    ): Response<ScrapVideo>

    /**
     * Shares api/3/my/scrap with getScrapGoods, but defaults type to VIDEO and decodes items as
     * Video. The type value decides what the server lists, while the return type decides how the
     * items are decoded, so callers keep the two in step. Paging is by page number and starts at
     * 1.
     */
    @GET("api/3/my/scrap")
    suspend fun getScrapContents(
        @Query("type") type: ContentKind = ContentKind.VIDEO,
        @Query("count") count: Int? = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<Video>>


    /**
     * Same URL as getScrapContents. It defaults type to GENERAL_PRODUCT and decodes the
     * PagingResponse items as Goods.
     */
    @GET("api/3/my/scrap")
    suspend fun getScrapGoods(
        @Query("type") type: ContentKind = ContentKind.GENERAL_PRODUCT,
        @Query("count") count: Int? = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<Goods>>

    /**
     * Returns all registered billing entries as a plain list.
     */
    @GET("/api/1/members/me/billings")
    suspend fun getBillingList(): Response<List<BillingInfo>>

    @POST("/api/1/members/me/billings")
    suspend fun registerBilling(): Response<Billing>

    /**
     * DELETE with the billing id in the path. The outcome is carried only by the status code.
     */
    @DELETE("/api/1/members/me/billings/{id}")
    suspend fun deleteCard(
        @Path("id") id: Long
    ): Response<Unit>

    @HTTP(method = "DELETE", path = "api/1/member", hasBody = true)
    suspend fun deleteAccount(
        @Body reason: Reason
    ): Response<Unit>

    /**
     * Uses the singular /video/{id}/scrap path with a Scrap body. deleteScrapVideo instead targets
     * /videos/{video_id}/scraps, and scrapGoods and scrapCommunity follow this same Scrap-body
     * pattern.
     */
    @PATCH("/api/1/video/{id}/scrap")
    suspend fun scrapVideo(
        @Path("id") id: Long,
        @Body request: Scrap
    ): Response<ScrapResponse>

    /**
     * Reads the additional member details that updateAdditionalInformation writes with PUT to the
     * same path.
     */
    @GET("/api/1/members/detail")
    suspend fun getAdditionalInformation(): Response<AdditionalInformationItem>

    /**
     * PUT sends the whole AdditionalInformationItem, and the reply body is discarded as Unit.
     */
    @PUT("/api/1/members/detail")
    suspend fun updateAdditionalInformation(
        @Body request: AdditionalInformationItem
    ): Response<Unit>

    /**
     * direction is required, while keyword is sent only when non-null. Page numbers start at 1, so
     * the first page of a call with direction X and no keyword is ?follow_direction=X&page=1.
     */
    @GET("/api/1/member/follow")
    suspend fun getFollowing(
        @Query("follow_direction") direction: FollowDirection,
        @Query("keyword") keyword: String? = null,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<FollowInfoItem>>

    /**
     * One of three methods on /api/3/search, along with the page-based searchContent and
     * searchGoods. Here type defaults to USER and items decode as FollowInfoItem. keyword has no
     * default and size is always sent, while sort is omitted when null.
     */
    @GET("/api/3/search")
    suspend fun searchUser(
        @Query("type") type: SearchType = SearchType.USER,
        @Query("sort") sort: SortType? = null,
        @Query("keyword") keyword: String,
        @Query("size") size: Int = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<FollowInfoItem>>

    /**
     * PATCH carrying a FollowRequest. The result decodes into FollowResponse.
     */
    @PATCH("/api/1/member/follow")
    suspend fun updateFollow(
        @Body request: FollowRequest
    ): Response<FollowResponse>

    /**
     * POST and updatePassword's PATCH share this path. The POST creates and the PATCH changes, and
     * both return BillingAuthInfo.
     */
    @POST("/api/1/members/me/billings/auth")
    suspend fun createBillingAuth(
        @Body request: CreateBillingAuthRequest
    ): Response<BillingAuthInfo>

    @PATCH("/api/1/members/me/billings/auth")
    suspend fun updatePassword(
        @Body request: BillingPasswordRequest
    ): Response<BillingAuthInfo>

    /**
     * The id is an Int here, while likeVideo takes a Long. The community path also returns
     * LikeInfo rather than the LikeResponse of likeVideo and likeFeed.
     */
    @PATCH("/api/1/community/{id}/like")
    suspend fun likeCommunity(
        @Path("id") id: Int,
        @Body request: Like
    ): Response<LikeInfo>

    /**
     * Same Like body as likeCommunity and likeFeed, on the singular /video/ path.
     */
    @PATCH("/api/1/video/{id}/like")
    suspend fun likeVideo(
        @Path("id") id: Long,
        @Body request: Like
    ): Response<LikeResponse>

    /**
     * Uses an Int feed id, while deleteFeed and getFeedDetail take the feed id as a Long.
     */
    @PATCH("/api/1/feed/{id}/like")
    suspend fun likeFeed(
        @Path("id") id: Int,
        @Body request: Like
    ): Response<LikeResponse>

    /**
     * The {type} segment comes from a free String, so the caller picks the resource family. For
     * example, type "feed", feedId 7 and commentId 3 give PATCH /api/1/feed/7/comment/3/like with
     * the bare Boolean as the body.
     */
    @PATCH("/api/1/{type}/{feed_id}/comment/{comment_id}/like")
    suspend fun likeFeedComment(
        @Path("type") type: String,
        @Path("feed_id") feedId: Int,
        @Path("comment_id") commentId: Int,
        @Body isLike: Boolean
    ): Response<LikeResponse>

    /**
     * Posts to /api/1/order and discards the reply as Unit. createBillingOrder and
     * createNormalOrder post to the members/me/orders paths and decode an Order.
     */
    @POST("/api/1/order")
    suspend fun createOrder(
        @Body request: OrderRequest
    ): Response<Unit>


    @PATCH("/api/1/members/me/orders/{id}")
    suspend fun decidePayment(
        @Path(value = "id") id: Long
    ): Response<Unit>

    /**
     * status is required and always sent. count and page default to 20 and 1.
     */
    @GET("/api/1/order/me")
    suspend fun getOrderHistory(
        @Query("status") status: OrderHistoryStatus,
        @Query("count") count: Int? = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<OrderHistory>>

    @GET("/api/1/order/{order_id}")
    suspend fun getOrderDetail(
        @Path("order_id") orderId: Long
    ): Response<OrderDetail>

    /**
     * POSTs the OrderClaim to the order's claim sub-path, and only the status code reports the
     * outcome.
     */
    @POST("/api/1/order/{order_id}/claim")
    suspend fun updateOrderStatus(
        @Path("order_id") orderId: Long,
        @Body request: OrderClaim
    ): Response<Unit>

    /**
     * Returns a plain list of OrderCount with no parameters.
     */
    @GET("/api/1/order/me/count")
    suspend fun getOrderCount(): Response<List<OrderCount>>

    /**
     * Cursor paging with a Long cursor, unlike the String cursors elsewhere. category is a free
     * String that is sent only when non-null.
     */
    @GET("/api/1/members/me/orders")
    suspend fun getOrderHistoryInfo(
        @Query("count") count: Int? = 20,
        @Query("cursor") cursor: Long? = null,
        @Query("category") category: String? = null
    ): Response<OrderHistoryResponse>

    /**
     * POST with only the billing id in the path. Retrofit supplies an empty body.
     */
    @POST("/api/1/members/me/billings/{id}/complete")
    suspend fun completeBilling(
        @Path("id") id: Long
    ): Response<BillingInfo>

    /**
     * All four query parameters are non-null, so every call sends all of them, even when the
     * payment did not succeed. Booleans are written as true or false in the URL. For example,
     * paySuccess false sends imp_success=false.
     */
    @GET("/api/1/orders/complete")
    suspend fun completeOrder(
        @Query("imp_uid") iamportAuthId: String,
        @Query("merchant_uid") orderId: String,
        @Query("imp_success") paySuccess: Boolean,
        @Query("error_msg") errorMsg: String
    ): Response<Unit>

    /**
     * Combines a body and a query on one POST: the CartItems is the body, and broker is appended
     * as a query only when non-null.
     */
    @POST("/api/1/members/me/carts/now2")
    suspend fun getBuyNowInfo(
        @Body items: CartItems,
        @Query("broker") broker: Long? = null
    ): Response<Cart>

    /**
     * Both filters are optional and omitted when null. Paging uses a String cursor with size 20,
     * so the first page of category 3 is ?category_id=3&size=20.
     */
    @GET("/api/2/community")
    suspend fun getCommunities(
        @Query("category_id") categoryId: Long? = null,
        @Query("event_id") eventId: Long? = null,
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int? = 20
    ): Response<Community>

    @GET("/api/2/community/{id}")
    suspend fun getCommunity(
        @Path("id") id: Long
    ): Response<CommunityContent>

    /**
     * Overloaded with the method below. A Long argument selects this path form, which returns one
     * category, while a CommunityMainAuthorType argument selects the query form, which returns a
     * list.
     */
    @GET("/api/1/community/category/{category_id}")
    suspend fun getCommunityCategory(
        @Path("category_id") categoryId: Long
    ): Response<CommunityCategory>

    /**
     * The enum goes into the type query through its string conversion. The reply is a list rather
     * than the single category of the overload above.
     */
    @GET("/api/1/community/category")
    suspend fun getCommunityCategory(
        @Query("type") type: CommunityMainAuthorType,
    ): Response<List<CommunityCategory>>

    /**
     * parentId, cursor and direction are each sent only when non-null, and direction is a free
     * String. The cursor is a Long, and size defaults to 20.
     */
    @GET("/api/1/community/{community_id}/comment")
    suspend fun getCommunityComments(
        @Path("community_id") communityId: Long,
        @Query("parent_id") parentId: Long? = null,
        @Query("cursor") cursor: Long? = null,
        @Query("direction") direction: String? = null,
        @Query("size") size: Int? = 20
    ): Response<CommunityCommentResponse>

    /**
     * Takes the same RegacyOrderRequest as createNormalOrder but posts to orders2 instead of
     * orders.
     */
    @POST("/api/1/members/me/orders2")
    suspend fun createBillingOrder(
        @Body request: RegacyOrderRequest
    ): Response<Order>

    /**
     * GET with no parameters, decoded into DepositInfo.
     */
    @GET("/api/1/payment/admin-account")
    suspend fun getDepositInfo(): Response<DepositInfo>

    @POST("/api/1/members/me/orders")
    suspend fun createNormalOrder(
        @Body request: RegacyOrderRequest
    ): Response<Order>

    /**
     * Posts a CommentAddRequest under the plural /videos/ path and returns the created Comment.
     */
    @POST("/api/1/videos/{video_id}/comments")
    suspend fun registerVideoComment(
        @Path("video_id") videoId: Long,
        @Body request: CommentAddRequest
    ): Response<Comment>

    /**
     * Needs the like id in the path and sends no body, so Retrofit supplies an empty one.
     * likeVideoComment below returns a CommentLike instead.
     */
    @PATCH("/api/1/videos/{video_id}/comments/{comment_id}/likes/{like_id}")
    suspend fun dislikeVideoComment(
        @Path("video_id") videoId: Long,
        @Path("comment_id") commentId: Long,
        @Path("like_id") likeId: Long
    ): Response<Unit>

    /**
     * Shares the free-String {type} segment with likeFeedComment and deleteFeedComment. The reply
     * is discarded as Unit.
     */
    @POST("/api/1/{type}/{feed_id}/comment")
    suspend fun registerFeedComment(
        @Path("type") type: String,
        @Path("feed_id") feedId: Long,
        @Body request: RegistCommentRequest
    ): Response<Unit>

    /**
     * Returns the created CommunityComment, unlike registerFeedComment, which returns nothing.
     */
    @POST("/api/1/community/{community_id}/comment")
    suspend fun registerCommunityComment(
        @Path("community_id") communityId: Long,
        @Body request: RegistCommunityCommentRequest
    ): Response<CommunityComment>

    /**
     * The ids are Ints, while deleteCommunityComment and updateCommunityComment take Longs. The
     * body is a bare Boolean.
     */
    @PATCH("/api/1/community/{community_id}/comment/{comment_id}/like")
    suspend fun likeCommunityComment(
        @Path("community_id") communityId: Int,
        @Path("comment_id") commentId: Int,
        @Body isLike: Boolean
    ): Response<CommunityCommentLike>

    /**
     * DELETE on the same {type}/{feed_id}/comment/{comment_id} pattern that updateFeedComment uses
     * with PUT.
     */
    @DELETE("/api/1/{type}/{feed_id}/comment/{comment_id}")
    suspend fun deleteFeedComment(
        @Path("type") type: String,
        @Path("feed_id") feedId: Long,
        @Path("comment_id") commentId: Long
    ): Response<Unit>

    @DELETE("/api/1/community/{community_id}/comment/{comment_id}")
    suspend fun deleteCommunityComment(
        @Path("community_id") communityId: Long,
        @Path("comment_id") commentId: Long
    ): Response<Unit>

    /**
     * Written without a leading slash, so it resolves relative to the base URL's path.
     */
    @DELETE("api/1/videos/{video_id}/comments/{comment_id}")
    suspend fun deleteVideoComment(
        @Path("video_id") videoId: Long,
        @Path("comment_id") commentId: Long
    ): Response<Unit>

    /**
     * Multipart POST in which each MultipartBody.Part in the list becomes one part, in list order.
     * The progressListener is not sent. Retrofit attaches it to the OkHttp Request as a tag keyed
     * by UploadCallback, where an interceptor can read it, and a null listener attaches no tag.
     */
    @Multipart
    @POST("/api/1/file")
    suspend fun uploadFiles(
        @Part files: List<MultipartBody.Part>,
        @Tag progressListener: UploadCallback? = null
    ): Response<List<String>>

    /**
     * The path segment parent_id is filled from the parameter named feedId. type is a free String,
     * as in the other feed comment calls.
     */
    @POST("/api/1/{type}/{parent_id}/comment/{comment_id}/report")
    suspend fun reportComment(
        @Path("type") type: String,
        @Path("parent_id") feedId: Long,
        @Path("comment_id") commentId: Long,
        @Body reason: ReportReason
    ): Response<Unit>

    /**
     * Posts the ReportReason for a whole feed. reportComment covers individual comments.
     */
    @POST("/api/1/feed/{feed_id}/report")
    suspend fun reportFeed(
        @Path("feed_id") feedId: Long,
        @Body reason: ReportReason
    ): Response<Unit>

    /**
     * Unlike the other report calls, the reply decodes into a Video.
     */
    @POST("/api/1/videos/{id}/report")
    suspend fun reportVideo(
        @Path("id") id: Long,
        @Body reason: ReportReason
    ): Response<Video>

    /**
     * Same path as requestInquiries, but the OrderRequestInquiry goes in a JSON-style body with no
     * images.
     */
    @POST("/api/1/members/me/orders/{id}/inquiries")
    suspend fun requestCancel(
        @Path(value = "id") id: Long,
        @Body inquiries: OrderRequestInquiry,
    ): Response<OrderInquiry>

    /**
     * Each PartMap entry becomes a part named by its key. Retrofit throws if any key or value is
     * null. A null images list adds no image parts, so the same call covers inquiries without
     * attachments.
     */
    @Multipart
    @POST("/api/1/members/me/orders/{id}/inquiries")
    suspend fun requestInquiries(
        @Path(value = "id") id: Long,
        @PartMap inquiries: HashMap<String, RequestBody>,
        @Part images: List<MultipartBody.Part>?
    ): Response<OrderInquiry>

    /**
     * Mirrors scrapVideo for general products: the id goes in the path and a Scrap goes in the
     * body.
     */
    @PATCH("/api/1/general/product/{id}/scrap")
    suspend fun scrapGoods(
        @Path("id") id: Long,
        @Body request: Scrap
    ): Response<ScrapResponse>

    /**
     * Overloaded with getGoodsInfo(String) below. A Long id selects this video-goods path, which
     * also accepts an optional broker query and returns RegacyGoods.
     */
    @GET("/api/1/videos/{id}/goods")
    suspend fun getGoodsInfo(
        @Path("id") id: Long,
        @Query("broker") broker: Long? = null
    ): Response<RegacyGoods>

    @GET("/api/1/goods/{goods_no}/details")
    suspend fun getGoodsDetailInfo(
        @Path("goods_no") goodsNo: String
    ): Response<ResponseBody>

    /**
     * The String goodsNo overload, which decodes only the nested RegacyGoods.GoodsInfo.
     */
    @GET("/api/1/goods/{goods_no}")
    suspend fun getGoodsInfo(
        @Path("goods_no") goodsNo: String
    ): Response<RegacyGoods.GoodsInfo>

    @Multipart
    @POST("/api/1/members/avatar")
    suspend fun uploadProfile(
        @Part avatar: MultipartBody.Part,
    ): Response<AvatarUrl>

    /**
     * Sends a bare Boolean body rather than the Scrap object used by the other scrap calls, and
     * decodes a VodScrap.
     */
    @PATCH("/api/1/vod/{id}/scrap")
    suspend fun scrapVod(
        @Path("id") id: Long,
        @Body isScrap: Boolean
    ): Response<VodScrap>

    /**
     * count is a non-null Int, so it is always sent. The Long cursor is omitted on the first page.
     */
    @GET("/api/1/members/me/blocks")
    suspend fun getBlockUsers(
        @Query("count") count: Int = 20,
        @Query("cursor") cursor: Long? = null,
    ): Response<BlockResponse>

    /**
     * GET with no parameters, decoded into BottomPopup.
     */
    @GET("/api/1/popup")
    suspend fun getBottomPopup(): Response<BottomPopup>

    /**
     * The fixed type=BROADCAST stays in the path, and Retrofit appends the dynamic queries after
     * it. A first-page call sends /api/1/my/activity?type=BROADCAST&size=20.
     */
    @GET("/api/1/my/activity?type=BROADCAST")
    suspend fun getLiveHistory(
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int? = 20
    ): Response<LiveResponse>

    /**
     * Cursor paging with a Long cursor. size is always sent and defaults to 20.
     */
    @GET("/api/1/my/community/comment")
    suspend fun getCommentHistoryList(
        @Query("size") size: Int =  20,
        @Query("cursor") cursor: Long? = null
    ): Response<CommentHistoryResponse>

    /**
     * Same endpoint as getLiveHistory with the fixed type=VOD, decoded into VodResponse.
     */
    @GET("/api/1/my/activity?type=VOD")
    suspend fun getVodHistory(
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int? = 20
    ): Response<VodResponse>

    /**
     * Cursor paging with a Long cursor, decoded into EventHistoryResponse.
     */
    @GET("/api/1/event/join/history")
    suspend fun getEventHistoryList(
        @Query("size") size: Int =  20,
        @Query("cursor") cursor: Long? = null
    ): Response<EventHistoryResponse>

    /**
     * Cursor paging with a Long cursor, decoded into ValriTraResponse.
     */
    @GET("/api/2/my/community")
    suspend fun getValriTraList(
        @Query("size") size: Int =  20,
        @Query("cursor") cursor: Long? = null
    ): Response<ValriTraResponse>

    /**
     * GET with no parameters, decoded into InviteInfo.
     */
    @GET("/api/1/member/invitation-info")
    suspend fun getInviteInfo(): Response<InviteInfo>

    /**
     * Shares /api/2/my/scrap with getScrapVod. This form carries no type in the path and decodes
     * ScrapCommunityResponse.
     */
    @GET("/api/2/my/scrap")
    suspend fun getScrapCommunity(
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null,
    ): Response<ScrapCommunityResponse>

    /**
     * Overloaded with the v3 searchContent below. Here type is a required SearchCategory, so
     * searchContent(category, "k") lands on this cursor-paged version.
     */
    @GET("/api/2/search")
    suspend fun searchContent(
        @Query("type") type: SearchCategory,
        @Query("keyword") keyword: String,
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null
    ): Response<SearchResponse>

    /**
     * A call that names keyword and leaves out type, such as searchContent(keyword = "k"), can
     * only match this overload, because the v2 form requires a SearchCategory. That call sends
     * type=CONTENT, size=20 and page=1.
     */
    @GET("/api/3/search")
    suspend fun searchContent(
        @Query("type") type: SearchType = SearchType.CONTENT,
        @Query("sort") sort: SortType? = null,
        @Query("keyword") keyword: String,
        @Query("size") size: Int = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<Video>>

    /**
     * Same URL as searchUser and searchContent, for goods (type PRODUCT). is_pre_order drops out
     * when null (all goods); false asks for products only, true for pre-order goods only.
     */
    @GET("/api/3/search")
    suspend fun searchGoods(
        @Query("type") type: SearchType = SearchType.PRODUCT,
        @Query("sort") sort: SortType? = null,
        @Query("keyword") keyword: String,
        @Query("is_pre_order") isPreOrder: Boolean? = null,
        @Query("size") size: Int = 20,
        @Query("page") page: Int? = 1
    ): Response<PagingResponse<Goods>>

    /**
     * Both parameters are required. It uses the same SearchCategory as the v2 searchContent.
     */
    @GET("/api/1/search/count")
    suspend fun getSearchCount(
        @Query("keyword") keyword: String,
        @Query("type") type: SearchCategory
    ): Response<SearchCountResponse>

    /**
     * The fixed type=VOD query is part of the path. size and cursor are appended after it, and
     * each is dropped when null.
     */
    @GET("/api/2/my/scrap?type=VOD")
    suspend fun getScrapVod(
        @Query("size") size: Int? = 20,
        @Query("cursor") cursor: String? = null,
    ): Response<VodResponse>

    /**
     * Written without a leading slash, so it resolves relative to the base URL's path.
     */
    @GET("api/1/videos/recommend")
    suspend fun getRecommendVideos(): Response<List<Video>>

    /**
     * PATCH with only a path id, so Retrofit sends an empty body.
     */
    @PATCH("/api/1/videos/{video_id}/scraps")
    suspend fun deleteScrapVideo(
        @Path("video_id") videoId: Long
    ): Response<Unit>

    /**
     * The video id and comment id fill the path, and the new content travels in the
     * UpdateVideoCommentRequest.
     */
    @PATCH("/api/1/videos/{id}/comments/{comment_id}")
    suspend fun updateVideoComment(
        @Path("id") id: Long,
        @Path("comment_id") commentId: Long,
        @Body request: UpdateVideoCommentRequest
    ): Response<Unit>

    /**
     * POST with no body on the plural likes path. The reply decodes into a CommentLike.
     */
    @POST("/api/1/videos/{video_id}/comments/{comment_id}/likes")
    suspend fun likeVideoComment(
        @Path("video_id") videoId: Long,
        @Path("comment_id") commentId: Long
    ): Response<CommentLike>

    /**
     * count defaults to 30 here, not 20. parent_id is an Int and is omitted when null, as are
     * cursor and direction.
     */
    @GET("/api/1/videos/{video_id}/comments")
    suspend fun getVideoCommentInfo(
        @Path("video_id") videoId: Long,
        @Query("count") count: Int? = 30,
        @Query("cursor") cursor: Long? = null,
        @Query("direction") direction: String? = null,
        @Query("parent_id") parent_id: Int? = null
    ): Response<CommentResponse>

    /**
     * PUT, not PATCH, on the {type} comment pattern. The reply is discarded.
     */
    @PUT("/api/1/{type}/{feed_id}/comment/{comment_id}")
    suspend fun updateFeedComment(
        @Path("type") type: String,
        @Path("feed_id") feedId: Long,
        @Path("comment_id") commentId: Long,
        @Body request: UpdateCommentRequest
    ): Response<Unit>

    /**
     * PUT with an UpdateCommunityCommentRequest. Only the status code reports the result.
     */
    @PUT("/api/1/community/{community_id}/comment/{comment_id}")
    suspend fun updateCommunityComment(
        @Path("community_id") communityId: Long,
        @Path("comment_id") commentId: Long,
        @Body request: UpdateCommunityCommentRequest
    ): Response<Unit>

    /**
     * sort is non-null and always sent, defaulting to CREATED_AT. The category, cursor and size
     * parameters drop out when null.
     */
    @GET("/api/1/vod")
    suspend fun getVods(
        @Query("sort") sort: VodSort = VodSort.CREATED_AT,
        @Query("category_id") category_id: Int? = null,
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int? = 20,
    ): Response<VodResponse>

    /**
     * Written without a leading slash, so it resolves relative to the base URL's path.
     */
    @GET("api/1/video/category")
    suspend fun getVideoCategory(): Response<List<VideoCategory>>

    /**
     * Cursor paging with a String cursor and count 20. category_id is omitted when null, which
     * leaves only count on the first page.
     */
    @GET("api/1/videos")
    suspend fun getVideos(
        @Query("category_id") category_id: Long? = null,
        @Query("cursor") cursor: String? = null,
        @Query("count") count: Int? = 20,
    ): Response<VideoResponse>

    /**
     * PATCH with no body, so Retrofit sends an empty one. The server's reply decodes into
     * VideoViewCount.
     */
    @PATCH("/api/1/video/{id}/view-count")
    suspend fun increaseVideoViewCount(
        @Path("id") id: Long
    ): Response<VideoViewCount>

    @GET("/api/1/videos/{id}")
    suspend fun getVideoInfo(
        @Path("id") id: Long
    ): Response<Video>

    /**
     * Posts a RegistrationGoods and decodes RegistrationGoodsResponse.
     */
    @POST("/api/1/general/registration")
    suspend fun registrationGoods(
        @Body request: RegistrationGoods
    ): Response<RegistrationGoodsResponse>

    /**
     * level and main are sent as 2 and true unless the caller passes null explicitly, in which
     * case each is omitted.
     */
    @GET("/api/1/general/category")
    suspend fun getGoodsCategory(
        @Query("level") level: Int? = 2,
        @Query("main") main: Boolean? = true
    ): Response<GoodsCategoryResponse>

    /**
     * sort is the only filter that is always sent. With all other defaults, the query is
     * page=1&sort=CREATED_AT&size=20.
     */
    @GET("/api/1/general/product")
    suspend fun getGoods(
        @Query("category_id") categoryId: Int? = null,
        @Query("level") level: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("on_sale") onSale: Boolean? = null,
        @Query("page") page: Int? = 1,
        @Query("sort") sort: SortType = SortType.CREATED_AT,
        @Query("size") size: Int? = 20
    ): Response<PagingResponse<Goods>>

    @GET("/api/1/general/product/{productId}")
    suspend fun getGoodsDetail(
        @Path("productId") productId: Long
    ): Response<Goods>

    /**
     * POST with both ids in the path and no body, so Retrofit sends an empty body.
     */
    @POST("/api/1/feed/{feed_id}/product/{product_id}/vote")
    suspend fun voteGoods(
        @Path("feed_id") feedId: Long,
        @Path("product_id") goodsId: Long,
    ): Response<Unit>

    @GET("/api/1/feed/category")
    suspend fun getFeedCategory(): Response<List<FeedCategory>>

    /**
     * type is optional and omitted when null.
     */
    @GET("/api/1/recommend-keyword")
    suspend fun getSuggestedKeyword(
        @Query("type") type: KeywordType? = null
    ): Response<List<Keyword>>

    /**
     * is_shuffle is a non-null Boolean, so it is always sent, as false by default. type and
     * skin_worry drop out when null.
     */
    @GET("/api/1/product/recommend")
    suspend fun getRecommendGoods(
        @Query("type") type: RecommendGoodsType? = null,
        @Query("skin_worry") skinWorry: SkinConcerns? = null,
        @Query("is_shuffle") shuffle: Boolean = false
    ): Response<List<Goods>>

    @GET("/api/1/summary/video")
    suspend fun getSummaryVideo(): Response<List<Video>>

    /**
     * GET on the community's report path, decoded into CheckReport. checkCommunityCommentReport
     * does the same for a single comment.
     */
    @GET("/api/1/community/{community_id}/report")
    suspend fun checkReport(
        @Path("community_id") communityId: Long
    ): Response<CheckReport>

    @GET("/api/1/community/{community_id}/comment/{comment_id}/report")
    suspend fun checkCommunityCommentReport(
        @Path("community_id") communityId: Long,
        @Path("comment_id") commentId: Long
    ): Response<CheckReport>

    /**
     * count defaults to 10.
     */
    @GET("/api/1/recommendations/motd-bases")
    suspend fun getRecommendedMotds(
        @Query("count") count: Int? = 10
    ): Response<RecommendedMotdResponse>

    /**
     * page defaults to 0 here, unlike the page = 1 defaults of other paged calls. With no
     * arguments the query is page=0&size=20, and every filter is omitted while null.
     */
    @GET("/api/1/feed")
    suspend fun getFeedList(
        @Query("feed_category_id") feedCategoryId: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("general_product_id") generalProductId: Long? = null,
        @Query("skin_type") skinType: String? = null,
        @Query("skin_tone") skinTone: String? = null,
        @Query("personal_color") personalColor: String? = null,
        @Query("min_age") minAge: Int? = null,
        @Query("max_age") maxAge: Int? = null,
        @Query("product_category_id") productCategoryId: Int? = null,
        @Query("product_category_level") productCategoryLevel: Int? = null,
        @Query("page") page: Int? = 0,
        @Query("size") size: Int? = 20,
        @Query("sort") sort: SortType? = null
    ): Response<PagingResponse<Feed>>

    /**
     * GET with no parameters, returning a plain list of Feed.
     */
    @GET("/api/1/feed/recommend")
    suspend fun getRecommendFeed(): Response<List<Feed>>

    /**
     * DELETE by Long id. The result is carried only by the status code.
     */
    @DELETE("/api/1/feed/{id}")
    suspend fun deleteFeed(
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * page defaults to null, so it is omitted unless the caller sets it. parent_id is omitted when
     * null.
     */
    @GET("/api/1/{type}/{feed_id}/comment")
    suspend fun getFeedComments(
        @Path("type") type: String,
        @Path("feed_id") feedId: Long,
        @Query("parent_id") parentId: Long? = null,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = 20
    ): Response<PagingResponse<FeedComment>>

    /**
     * GET by Long feed id, decoded into Feed.
     */
    @GET("/api/1/feed/{feed_id}")
    suspend fun getFeedDetail(
        @Path("feed_id") feedId: Long
    ): Response<Feed>

    /**
     * The enum fills a path segment through string conversion, giving
     * /api/2/summary/community/{value}.
     */
    @GET("/api/2/summary/community/{type}")
    suspend fun getSummaryCommunity(
        @Path("type") type: CommunityCategoryType
    ): Response<List<CommunityContent>>

    /**
     * PATCH with both ids in the path and no body, so Retrofit sends an empty one.
     */
    @PATCH("/api/1/community/{community_id}/vote/{vote_id}")
    suspend fun voteImage(
        @Path("community_id") communityId: Long,
        @Path("vote_id") voteId: Long
    ): Response<VoteResponse>

    /**
     * Takes an Int id and a Scrap body, and decodes CommunityScrap.
     */
    @PATCH("/api/1/community/{id}/scrap")
    suspend fun scrapCommunity(
        @Path("id") id: Int,
        @Body request: Scrap
    ): Response<CommunityScrap>

    @DELETE("/api/1/community/{id}")
    suspend fun deleteCommunity(
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * GET by Long event id, decoded into Event.
     */
    @GET("/api/1/event/{event_id}")
    suspend fun getEvent(
        @Path("event_id") eventId: Long
    ): Response<Event>

    /**
     * The reply is a bare List with no paging envelope, even though a Long cursor can be passed.
     */
    @GET("/api/1/event")
    suspend fun getEvents(
        @Query("event_type") eventType: CommunityCategoryType? = null,
        @Query("size") size: Int? = 20,
        @Query("cursor") cursor: Long? = null
    ): Response<List<Event>>

    /**
     * size is always sent. The String cursor is omitted when null.
     */
    @GET("/api/1/notice")
    suspend fun getNotice(
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null,
    ): Response<NoticeResponse>

    /**
     * GET by Long notice id, decoded into Notice.
     */
    @GET("/api/1/notice/{id}")
    suspend fun getNoticeDetail(@Path("id") id: Long): Response<Notice>

    /**
     * type is required and is sent through string conversion.
     */
    @GET("/api/1/placard")
    suspend fun getPlacards(
        @Query("type") type: PlacardType
    ): Response<List<Placard>>

    @GET("/api/1/point/statistics/monthly")
    suspend fun getPointStats(): Response<PointStats>

    /**
     * pointStatusGroup has no default, so every call must pass it, and passing null omits it.
     * count defaults to 50.
     */
    @GET("/api/1/point/history")
    suspend fun getPointHistory(
        @Query("point_status_group") pointStatusGroup: String?,
        @Query("count") count: Int = 50,
        @Query("cursor") cursor: Long? = null
    ): Response<PointResponse>

    /**
     * GET with no parameters, returning a plain list of PopupNotice.
     */
    @GET("/api/1/popup/notice")
    suspend fun getPopupNotice(): Response<List<PopupNotice>>

    /**
     * v3 path with Long cursor paging, decoded into NotificationResponse.
     */
    @GET("/api/3/notification")
    suspend fun getNotifications(
        @Query("size") size: Int =  20,
        @Query("cursor") cursor: Long? = null
    ): Response<NotificationResponse>

    /**
     * Marks one notification by id with an empty-body PATCH.
     */
    @PATCH("/api/2/notification/{id}")
    suspend fun readNotification(
        @Path("id") id: Long
    ): Response<Unit>

    /**
     * PATCH with no parameters and an empty body.
     */
    @PATCH("/api/2/notification/read-all")
    suspend fun readAllNotification(): Response<Unit>

    /**
     * Takes the same BroadcastHeartRequest and BroadcastHeartResponse as increaseVodHeart, but on
     * the broadcast path.
     */
    @POST("/api/1/broadcast/{live_id}/heart")
    suspend fun increaseLiveHeart(
        @Path("live_id") liveId: Long,
        @Body request: BroadcastHeartRequest
    ): Response<BroadcastHeartResponse>

    /**
     * The bare Boolean is the whole body, and the reply decodes into LiveAlarm.
     */
    @PATCH("/api/1/broadcast/{live_id}/notification")
    suspend fun updateLiveAlarm(
        @Path("live_id") liveId: Long,
        @Body isOn: Boolean
    ): Response<LiveAlarm>

    /**
     * leaveLive and joinLive share this path. DELETE leaves and POST joins, and both return a
     * Participant.
     */
    @DELETE("/api/1/broadcast/{live_id}/viewer")
    suspend fun leaveLive(
        @Path("live_id") liveId: Long
    ): Response<Participant>

    /**
     * POST with no body, so Retrofit sends an empty one.
     */
    @POST("/api/1/broadcast/{live_id}/viewer")
    suspend fun joinLive(
        @Path("live_id") liveId: Long
    ): Response<Participant>

    /**
     * GET by Long VOD id, decoded into Vod.
     */
    @GET("/api/1/vod/{vod_id}")
    suspend fun getVod(
        @Path("vod_id") vodId: Long
    ): Response<Vod>

    /**
     * Sends a bare Boolean to the message-room status path and decodes LiveChatResponse.
     */
    @PATCH("/api/1/broadcast/{live_id}/message-room/status")
    suspend fun updateLiveChat(
        @Path("live_id") liveId: Long,
        @Body isOn: Boolean
    ): Response<LiveChatResponse>

    /**
     * PATCH with a LiveChatPinRequest, returning the LiveChat.
     */
    @PATCH("/api/1/broadcast/{live_id}/pin-message")
    suspend fun updateLiveChatPin(
        @Path("live_id") liveId: Long,
        @Body request: LiveChatPinRequest
    ): Response<LiveChat>

    /**
     * The bare Boolean body sets the state. Unlike updateLiveUserExile, which sends no body, this
     * call needs it.
     */
    @PATCH("/api/1/broadcast/{live_id}/viewer/{member_id}/suspend")
    suspend fun updateLiveUserChatSuspend(
        @Path("live_id") liveId: Long,
        @Path("member_id") memberId: Long,
        @Body isSuspended: Boolean
    ): Response<LiveCommandResponse>

    /**
     * PATCH with no body, so Retrofit sends an empty one. It returns LiveCommandResponse like the
     * other viewer commands.
     */
    @PATCH("/api/1/broadcast/{live_id}/viewer/{member_id}/exile")
    suspend fun updateLiveUserExile(
        @Path("live_id") liveId: Long,
        @Path("member_id") memberId: Long
    ): Response<LiveCommandResponse>

    /**
     * Same path shape as the suspend and exile calls, with a bare Boolean body.
     */
    @PATCH("/api/1/broadcast/{live_id}/viewer/{member_id}/manager")
    suspend fun updateLiveManager(
        @Path("live_id") liveId: Long,
        @Path("member_id") memberId: Long,
        @Body isManager: Boolean
    ): Response<LiveCommandResponse>

    /**
     * Targets a chat message by id. The reply is discarded as Unit.
     */
    @PATCH("/api/1/broadcast/{live_id}/message/{chat_id}/visible")
    suspend fun updateLiveUserChatVisible(
        @Path("live_id") liveId: Long,
        @Path("chat_id") chatId: Long,
        @Body isVisible: Boolean
    ): Response<Unit>

    @GET("/api/1/broadcast/{live_id}")
    suspend fun getLive(
        @Path("live_id") liveId: Long
    ): Response<Live>

    /**
     * size defaults to 10 here. startDate is a free String whose format this interface leaves to
     * the caller.
     */
    @GET("/api/1/broadcast")
    suspend fun getLives(
        @Query("status") status: LiveStatus? = null,
        @Query("start_date") startDate: String? = null,
        @Query("cursor") cursor: String? = null,
        @Query("size") size: Int? = 10
    ): Response<LiveResponse>

    /**
     * PATCH with a LiveStatusRequest, returning the updated Live.
     */
    @PATCH("/api/1/broadcast/{live_id}/status")
    suspend fun updateLiveStatus(
        @Path("live_id") liveId: Long,
        @Body status: LiveStatusRequest
    ): Response<Live>

    /**
     * The query named type is filled from the parameter named status. This overload is chosen when
     * no member id is given, while getLiveParticipant(liveId, memberId) resolves to the
     * single-viewer form below.
     */
    @GET("/api/1/broadcast/{live_id}/viewer")
    suspend fun getLiveParticipant(
        @Path("live_id") liveId: Long,
        @Query("size") size: Int = 20,
        @Query("cursor") cursor: String? = null,
        @Query("type") status: LiveViewerType? = null
    ): Response<LiveViewerResponse>

    /**
     * GET by live id, decoded into LiveStatistics.
     */
    @GET("/api/1/broadcast/{live_id}/statistics")
    suspend fun getLiveStatistics(
        @Path("live_id") liveId: Long
    ): Response<LiveStatistics>

    /**
     * GET with no parameters, decoded into LiveStreamKeyState.
     */
    @GET("/api/1/broadcast/viewer/stream-key")
    suspend fun getLiveStreamKeyState(): Response<LiveStreamKeyState>

    /**
     * Takes a LiveReportRequest, while reportVod takes a ReportBroadcastReason. Both return
     * BroadcastReportResponse.
     */
    @POST("/api/1/broadcast/{live_id}/report")
    suspend fun reportLive(
        @Path("live_id") liveId: Long,
        @Body request: LiveReportRequest
    ): Response<BroadcastReportResponse>

    @GET("/api/1/broadcast/dates")
    suspend fun getLiveDate(): Response<LiveDate>

    /**
     * withGroup has no default, so every call must choose true or false explicitly.
     */
    @GET("/api/1/broadcast/category")
    suspend fun getLiveCategory(
        @Query("with_group") withGroup: Boolean
    ): Response<List<BroadcastCategory>>

    /**
     * POST creates a broadcast from the request, and updateLiveInfoSetting PATCHes an existing
     * one. Both return the Live.
     */
    @POST("/api/1/broadcast")
    suspend fun createLiveInfoSetting(
            @Body request: CreateLiveInfoSettingRequest
    ): Response<Live>

    @PATCH("/api/1/broadcast/{live_id}")
    suspend fun updateLiveInfoSetting(
            @Path("live_id") liveId: Long,
            @Body request: UpdateLiveInfoSettingRequest
    ): Response<Live>

    /**
     * Sends a bare Boolean to the vod-visibility path and decodes VodVisibility.
     */
    @PATCH("/api/1/broadcast/{id}/vod-visibility")
    suspend fun createVod(
        @Path("id") id: Long,
        @Body isVisible: Boolean
    ): Response<VodVisibility>

    /**
     * The two-Long overload returns one Participant, and both ids are required.
     */
    @GET("/api/1/broadcast/{live_id}/viewer/{member_id}")
    suspend fun getLiveParticipant(
        @Path("live_id") liveId: Long,
        @Path("member_id") memberId: Long
    ): Response<Participant>

    /**
     * GET with no parameters, decoded into SummaryCommunityTop.
     */
    @GET("/api/2/summary/community/top")
    suspend fun getSummaryCommunityTop(): Response<SummaryCommunityTop>

    @POST("/api/1/vod/{vod_id}/heart")
    suspend fun increaseVodHeart(
        @Path("vod_id") vodId: Long,
        @Body request: BroadcastHeartRequest
    ): Response<BroadcastHeartResponse>

    /**
     * Posts a ReportBroadcastReason for a VOD by its Long id.
     */
    @POST("/api/1/vod/{vod_id}/report")
    suspend fun reportVod(
        @Path("vod_id") vodId: Long,
        @Body request: ReportBroadcastReason
    ): Response<BroadcastReportResponse>

    /**
     * Written without a leading slash, so it resolves relative to the base URL's path. The
     * BlockInfo is the whole body.
     */
    @PATCH("api/1/member/block")
    suspend fun updateBlockUser(
            @Body request: BlockInfo
    ): Response<BlockUserResponse>

    /**
     * Decodes a BottomPopup, the same type that getBottomPopup returns.
     */
    @PATCH("/api/1/member/wakeup")
    suspend fun updateMemberWakeUp(
        @Body request: ReqMemberWakeUp
    ): Response<BottomPopup>

    /**
     * price is a non-null Int, so it is always sent. For example, getDeliveryFee(5) requests
     * store_id=5&price=0.
     */
    @GET("/api/1/delivery-fee")
    suspend fun getDeliveryFee(
        @Query("store_id") storeId: Long,
        @Query("price") price: Int = 0
    ): Response<DeliveryFee>
}
