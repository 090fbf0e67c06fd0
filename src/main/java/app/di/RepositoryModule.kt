/*
 * Binds each repository or data-source interface to a concrete implementation built around the
 * shared ApiService. Some implementations take a Context from the caller, which provideAppContext
 * derives from the Application. Others read TedPermissionProvider.context at the moment the
 * function runs. Which type a function supplies is set by its return type, not its name. For
 * example, provideCartRepository supplies a CommunityRepository.
 */
package app.di

import app.additional.AdditionalInfoRepository
import app.additional.AdditionalInformationDataSource
import android.app.Application
import android.content.Context
import app.community2.CommunityCategoryRepository
import community2.CommunityMainAuthorType
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.home.HomeRepository
import app.community.CommunityRepository
import app.community.CommunityRepository2
import app.community2.ComponentProvider
import app.feed.filter.FeedService
import app.feed.filter.RemoteDataSource as FeedServiceImpl
import app.following.FollowApi
import app.following.FollowRepositoryImpl
import goods.GoodsRepository
import goods.GoodsRepositoryImpl
import goodsdetail.GoodsDetailRepository
import goodsdetail.GoodsDetailRepositoryImpl
import feed.HomeRepositoryImpl
import app.live2.LiveRepository
import app.live2.LiveRepositoryImpl
import app.live.repository.LiveApi
import app.live.repository.LiveRepositoryImpl as LiveApiImpl
import app.live.category.LiveCategoryRepository
import app.live.data.LiveChatService
import app.live.data.LiveRepositoryImpl as LiveChatServiceImpl
import app.goods.LiveGoodsRepository
import app.goods.GoodsRepositoryImpl as LiveGoodsRepositoryImpl
import app.live.LiveHistoryRepository
import app.live.LiveHistoryService
import app.member.MemberRepositoryImpl
import app.member.ProfileRepository
import app.order.OrderDataSource
import app.order.OrderDataSourceImpl
import data.LiveRepository as RemoteDataSourceBase
import data.remote.RemoteDataSource
import user.settings.OptionalTermsSource
import user.settings.PushSettingsRepository

object RepositoryModule {

    /**
     * Supplies AdditionalInformationDataSource through AdditionalInfoRepository, which needs only
     * the ApiService.
     */
    fun provideCategoryRepository(apiService: ApiService): AdditionalInformationDataSource =
        AdditionalInfoRepository(apiService)

    /**
     * Returns the same ComponentProvider type as provideChatRepository. Here
     * CommunityCategoryRepository is built without an author type argument.
     */
    fun provideBannerRepository(apiService: ApiService): ComponentProvider =
        CommunityCategoryRepository(apiService)

    /**
     * The caller passes the Context, typically the one from provideAppContext.
     */
    fun provideCartRepository(apiService: ApiService, context: Context): CommunityRepository =
        CommunityRepository2(apiService, context)

    /**
     * Differs from provideBannerRepository only by passing CommunityMainAuthorType.GENERAL.
     */
    fun provideChatRepository(apiService: ApiService): ComponentProvider =
        CommunityCategoryRepository(apiService, CommunityMainAuthorType.GENERAL)

    /**
     * Hands out the application context rather than the Application itself, so repositories
     * receiving it hold no Activity-scoped context.
     */
    fun provideAppContext(application: Application): Context {
        return application.applicationContext
    }

    /**
     * Takes its Context from TedPermissionProvider.context instead of a parameter, so the context
     * is read when this function is called.
     */
    fun provideCommentRepository(apiService: ApiService): FeedService =
        FeedServiceImpl(apiService, TedPermissionProvider.context)

    /**
     * Supplies FollowApi, again using TedPermissionProvider.context rather than an injected
     * Context.
     */
    fun provideFeedRepository(apiService: ApiService): FollowApi =
        FollowRepositoryImpl(apiService, TedPermissionProvider.context)

    /**
     * Supplies GoodsDetailRepository, not a plain goods repository; provideVideoRepository covers
     * GoodsRepository.
     */
    fun provideGoodsRepository(apiService: ApiService): GoodsDetailRepository =
        GoodsDetailRepositoryImpl(apiService, TedPermissionProvider.context)

    fun provideHomeRepository(apiService: ApiService, context: Context): HomeRepository =
        HomeRepositoryImpl(apiService, context)

    /**
     * Supplies LiveRepository from app.live2, which is distinct from LiveApi in
     * provideProfileRepository.
     */
    fun provideLiveRepository(apiService: ApiService): LiveRepository =
        LiveRepositoryImpl(apiService)

    fun provideMessageRepository(apiService: ApiService): LiveCategoryRepository =
        LiveCategoryRepository(apiService)

    /**
     * Supplies LiveGoodsRepository through the aliased app.goods implementation.
     */
    fun provideNoticeRepository(apiService: ApiService): LiveGoodsRepository =
        LiveGoodsRepositoryImpl(apiService, TedPermissionProvider.context)

    /**
     * Supplies LiveHistoryService backed by LiveHistoryRepository.
     */
    fun provideOrderRepository(apiService: ApiService): LiveHistoryService =
        LiveHistoryRepository(apiService)

    fun provideProfileRepository(apiService: ApiService): LiveApi =
        LiveApiImpl(apiService, TedPermissionProvider.context)

    /**
     * Supplies the aliased data.LiveRepository type through the remote implementation, with a
     * caller-supplied Context.
     */
    fun provideReviewRepository(apiService: ApiService, context: Context): RemoteDataSourceBase =
        RemoteDataSource(apiService, context)

    /**
     * Supplies LiveChatService through the aliased app.live.data implementation.
     */
    fun provideSearchRepository(apiService: ApiService): LiveChatService =
        LiveChatServiceImpl(apiService, TedPermissionProvider.context)

    /**
     * Supplies OrderDataSource; the Context comes from the caller.
     */
    fun provideSellerRepository(apiService: ApiService, context: Context): OrderDataSource =
        OrderDataSourceImpl(apiService, context)

    /**
     * Supplies ProfileRepository through MemberRepositoryImpl, which needs only the ApiService.
     */
    fun provideShopRepository(apiService: ApiService): ProfileRepository =
        MemberRepositoryImpl(apiService)

    /**
     * Supplies OptionalTermsSource through PushSettingsRepository.
     */
    fun provideUserRepository(apiService: ApiService): OptionalTermsSource =
        PushSettingsRepository(apiService)

    /**
     * Supplies GoodsRepository, reading TedPermissionProvider.context when called.
     */
    fun provideVideoRepository(apiService: ApiService): GoodsRepository =
        GoodsRepositoryImpl(apiService, TedPermissionProvider.context)
}
