/*
 * Assembles the app's dependency graph as a tree of scoped components.
 * AppComponent.builder().appModule(...).build() creates one AppComponentImpl, whose cached
 * providers hold the app-wide HTTP clients, Retrofit services, repositories and the search
 * database. That root hands out builders for service, activity-retained, activity and fragment
 * components, and each of those keeps references to its parents. Every provider is a
 * SwitchingProvider that picks what to build by an integer id and reads its dependencies from the
 * root's provider fields only when get() runs, so each constructor must finish initialize() before
 * anything is requested. ViewModels come from a ViewModelComponentImpl built on demand, whose
 * uncached providers return a new ViewModel on every get() while reusing the root's cached
 * repositories.
 */
package address.search;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.welroza.mybeautip.api.ApiService;
import com.welroza.mybeautip.api.JusoService;
import com.welroza.mybeautip.api.TokenService;
import com.welroza.mybeautip.api.UploadService;
import com.welroza.mybeautip.domain.comment.CommentViewModel;
import com.welroza.mybeautip.domain.community.CommunityDripFragment;
import com.welroza.mybeautip.domain.community.CommunityViewModel;
import com.welroza.mybeautip.domain.community.blind.main.CommunityBlindMainFragment;
import com.welroza.mybeautip.domain.community.blind.main.CommunityBlindViewModel;
import com.welroza.mybeautip.domain.community.comment.CommunityCommentViewModel;
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel;
import com.welroza.mybeautip.domain.community.detail.CommunityDetailFragment;
import com.welroza.mybeautip.domain.community.detail.CommunityDetailMainFragment;
import com.welroza.mybeautip.domain.community.event.CommunityEventViewModel;
import com.welroza.mybeautip.domain.community.main.CommunityMainViewModel;
import com.welroza.mybeautip.domain.community.photo.CommunityPhotoDetailFragment;
import com.welroza.mybeautip.domain.community.post.CommunityPostFragment;
import com.welroza.mybeautip.domain.community.post.ObleRexFragment;
import com.welroza.mybeautip.domain.community.post.ObleRexGoodsSearchFragment;
import com.welroza.mybeautip.domain.community.upload.UploadSnackBar;
import com.welroza.mybeautip.domain.feed.FeedFragment;
import com.welroza.mybeautip.domain.feed.FeedViewModel;
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel;
import com.welroza.mybeautip.domain.feed.detail.FeedDetailFragment;
import com.welroza.mybeautip.domain.feed.detail.FeedDetailGoodsFragment;
import com.welroza.mybeautip.domain.home.HomeViewModel;
import com.welroza.mybeautip.domain.home.main.HomeMainFragment;
import com.welroza.mybeautip.domain.live.LiveFragment;
import com.welroza.mybeautip.domain.live.LiveViewModel;
import com.welroza.mybeautip.domain.live.category.LiveCategoryViewModel;
import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarMainFragment;
import com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarViewModel;
import com.welroza.mybeautip.domain.live.stream.LiveFinishFragment;
import com.welroza.mybeautip.domain.live.stream.LiveStreamFragment;
import com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel;
import com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel;
import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsViewModel;
import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingViewModel;
import com.welroza.mybeautip.domain.live.stream.influencer.LiveReservedFragment;
import com.welroza.mybeautip.domain.live.vod.VodStreamFragment;
import com.welroza.mybeautip.domain.live.vod.VodViewModel;
import com.welroza.mybeautip.domain.live.vod.main.VodMainFragment;
import com.welroza.mybeautip.domain.login.AgreementSignUpDialog;
import com.welroza.mybeautip.domain.login.DormantAccountFragment;
import com.welroza.mybeautip.domain.login.LoginDialog;
import com.welroza.mybeautip.domain.login.LoginRepository;
import com.welroza.mybeautip.domain.login.LoginViewModel;
import com.welroza.mybeautip.domain.main.MainActivity;
import com.welroza.mybeautip.domain.main.MainActivityViewModel;
import com.welroza.mybeautip.domain.main.MainFragment;
import com.welroza.mybeautip.domain.main.onboarding.OnBoardingFragment;
import com.welroza.mybeautip.domain.main.onboarding.OnBoardingViewModel;
import com.welroza.mybeautip.domain.myPage.MypageMainFragment;
import com.welroza.mybeautip.domain.myPage.MypageViewModel;
import com.welroza.mybeautip.domain.myPage.garvoVo.GarvoVoFragment;
import com.welroza.mybeautip.domain.myPage.garvoVo.comment.CommentHistoryViewModel;
import com.welroza.mybeautip.domain.myPage.garvoVo.community.ValriTraViewModel;
import com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryFragment;
import com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryViewModel;
import com.welroza.mybeautip.domain.myPage.broadcastHistory.BroadcastHistoryMainFragment;
import com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryViewModel;
import com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryViewModel;
import com.welroza.mybeautip.domain.myPage.following.FollowViewModel;
import com.welroza.mybeautip.domain.myPage.following.FollowingFragment;
import com.welroza.mybeautip.domain.myPage.following.FollowingViewModel;
import com.welroza.mybeautip.domain.myPage.invite.InviteViewModel;
import com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockFragment;
import com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockViewModel;
import com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel;
import com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoFragment;
import com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoViewModel;
import com.welroza.mybeautip.domain.myPage.notice.NoticeDetailFragment;
import com.welroza.mybeautip.domain.myPage.notice.NoticeFragment;
import com.welroza.mybeautip.domain.myPage.notice.NoticeViewModel;
import com.welroza.mybeautip.domain.myPage.notification.MyFirebaseMessagingService;
import com.welroza.mybeautip.domain.myPage.notification.NotificationFragment;
import com.welroza.mybeautip.domain.myPage.notification.NotificationViewModel;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelFragment;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelViewModel;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCompleteFragment;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderCompleteViewModel;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeFragment;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeViewModel;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderFragment;
import com.welroza.mybeautip.domain.myPage.orderHistory.OrderViewModel;
import com.welroza.mybeautip.domain.myPage.point.PointFragment;
import com.welroza.mybeautip.domain.myPage.point.PointViewModel;
import com.welroza.mybeautip.domain.myPage.profile.ProfileFragment;
import com.welroza.mybeautip.domain.myPage.profile.ProfileViewModel;
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalInformationFragment;
import com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel;
import com.welroza.mybeautip.domain.myPage.setting.SettingFragment;
import com.welroza.mybeautip.domain.myPage.setting.SettingViewModel;
import com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalFragment;
import com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalViewModel;
import com.welroza.mybeautip.domain.report.ReportViewModel;
import com.welroza.mybeautip.domain.scrap.ScrapMainFragment;
import com.welroza.mybeautip.domain.scrap.ScrapViewModel;
import com.welroza.mybeautip.domain.scrap.community.ScrapCommunityViewModel;
import com.welroza.mybeautip.domain.scrap.contents.ScrapContentsViewModel;
import com.welroza.mybeautip.domain.scrap.goods.ScrapGoodsViewModel;
import com.welroza.mybeautip.domain.scrap.vod.ScrapVodViewModel;
import com.welroza.mybeautip.domain.search.SearchFragment;
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel;
import com.welroza.mybeautip.domain.search.community.SearchCommunityViewModel;
import com.welroza.mybeautip.domain.search.content.SearchContentViewModel;
import com.welroza.mybeautip.domain.search.goods.SearchGoodsViewModel;
import com.welroza.mybeautip.domain.search.live.SearchLiveViewModel;
import com.welroza.mybeautip.domain.search.suggest.SuggestedKeywordViewModel;
import com.welroza.mybeautip.domain.search.user.SearchUserViewModel;
import com.welroza.mybeautip.domain.search.video.SearchVideoViewModel;
import com.welroza.mybeautip.domain.search.vod.SearchVodViewModel;
import com.welroza.mybeautip.domain.splash.SplashActivity;
import com.welroza.mybeautip.domain.splash.SplashViewModel;
import com.welroza.mybeautip.domain.store.StoreEventViewModel;
import com.welroza.mybeautip.domain.store.StoreMainFragment;
import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsFragment;
import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel;
import com.welroza.mybeautip.domain.store.event.StoreEventWebFragment;
import com.welroza.mybeautip.domain.store.goods.GoodsDetailFragment;
import com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel;
import com.welroza.mybeautip.domain.store.goods.GoodsRequestViewModel;
import com.welroza.mybeautip.domain.store.payment.PaymentFragment;
import com.welroza.mybeautip.domain.store.payment.PaymentViewModel;
import com.welroza.mybeautip.domain.store.payment.ProductFragment;
import com.welroza.mybeautip.domain.store.payment.ProductViewModel;
import com.welroza.mybeautip.domain.store.preorder.PreorderViewModel;
import com.welroza.mybeautip.domain.store.today.TodayViewModel;
import com.welroza.mybeautip.domain.video.VideoListViewModel;
import com.welroza.mybeautip.domain.video.VideoViewModel;
import com.welroza.mybeautip.domain.priviRen.PriviRenFragment;
import com.welroza.mybeautip.domain.priviRen.PriviRenViewModel;
import com.welroza.mybeautip.models.SearchDatabase;
import com.welroza.mybeautip.util.BaseApplication;

import coroutine.dispatcher.CoroutineDispatchers;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import app.di.AuthInterceptor;
import app.di.SearchDatabaseModule;
import app.di.TokenAuthenticator;

import retrofit2.Retrofit;

/**
 * The outer class is never instantiated. Its only public member is builder(), and everything else
 * is a private nested class, so the rest of the app reaches the graph only through the
 * HiltBaseMixin that the builder returns and the builders that this root hands out.
 */
public abstract class AppComponent {
  /**
   * Each call returns an independent builder. Two builders that are each built produce two
   * separate graphs whose cached clients, services and repositories are distinct objects, so the
   * app should build one root and keep it.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the modules the root component needs. Its constructor is private, so instances come
   * only from AppComponent.builder(), and build() may be called after the required module has been
   * supplied.
   */
  public static final class AppComponentBuilder {
    /**
     * This module is required. It stays null until appModule(...) is called, and build() rejects a
     * builder that still holds null here.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * This module is optional from the caller's side. build() fills it with a new
     * SearchDatabaseModule when it is still null, and the filled value stays in this field for
     * later builds.
     */
    private SearchDatabaseModule searchDatabaseModule;

    /**
     * Checks the required module, defaults the optional one, and constructs the root. Every call
     * creates a new AppComponentImpl with its own cached providers. If build() is called twice on
     * one builder, both graphs receive the same module objects, but they share no cached
     * instances.
     */
    public HiltBaseMixin build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException when the value is null, so a
      // builder used without appModule(...) fails here, before any provider exists, rather than
      // later inside a SwitchingProvider case that reads the application.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Because the default is written back to the field, a second build() on the same builder
      // reuses this module instance instead of making another one.
      if (searchDatabaseModule == null) {
        this.searchDatabaseModule = new SearchDatabaseModule();
      }
      return new AppComponentImpl(applicationContextModule, searchDatabaseModule);
    }

    /**
     * The private constructor forces callers through AppComponent.builder().
     */
    private AppComponentBuilder() {}

    /**
     * Stores the module that supplies the Application object, and returns this so calls chain as
     * builder().appModule(module).build(). Calling it again replaces the earlier module, so the
     * last value given wins.
     */
    public AppComponentBuilder appModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null argument, so a missing module is
      // reported at the call site rather than at build() time.
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }
  }

  /**
   * This is the root of the graph and lives as long as the caller keeps it. Every app-wide binding
   * has one Provider field, and each field is filled in initialize() with a cached wrapper, so
   * each client, service or repository is created at most once per AppComponentImpl, on first
   * request, and is then shared by every child component and ViewModel.
   */
  private static final class AppComponentImpl extends HiltBaseMixin {
    /**
     * The Provider fields are raw, so get() returns Object, and each caller casts to the type it
     * expects. A case whose result does not match the reader's cast fails with ClassCastException
     * only when that get() runs, not when the graph is built.
     */
    private Provider authInterceptorProvider;

    /**
     * The field names give this group's roles. Cases 6, 5 and 4 build tokenClientProvider,
     * tokenRetrofitProvider and tokenServiceProvider from one another in that order, and case 3
     * builds tokenAuthenticatorProvider from the token service.
     */
    private Provider tokenClientProvider;

    private Provider tokenRetrofitProvider;

    private Provider tokenServiceProvider;

    private Provider tokenAuthenticatorProvider;

    /**
     * apiClientProvider's client combines the shared interceptor and the token authenticator. The
     * Retrofit instance behind apiServiceProvider is built from this client, and so is the service
     * behind jusoServiceProvider.
     */
    private Provider apiClientProvider;

    private Provider jusoServiceProvider;

    /**
     * Readers cast the value from this provider to CoroutineDispatchers. Because it is cached, the
     * service, the share dialog and most ViewModels all receive the same dispatchers object.
     */
    private Provider sessionProvider;

    private Provider apiRetrofitProvider;

    /**
     * Almost every repository case in SwitchingProvider reads this provider, so it is the one
     * service through which most app-wide repositories are built.
     */
    private Provider apiServiceProvider;

    private Provider additionalRepositoryProvider;

    private Provider storeRepositoryProvider;

    private Provider commentHistoryRepositoryProvider;

    /**
     * Holds the Context built by case 14 from the module's Application. Cases 13, 16, 20, 22, 26,
     * 34, 50 and 51 pass it to their constructors.
     */
    private Provider contextProvider;

    private Provider commentRepositoryProvider;

    private Provider communityBlindRepositoryProvider;

    private Provider communityCommentRepositoryProvider;

    private Provider communityEventRepositoryProvider;

    private Provider valriTraRepositoryProvider;

    private Provider communityMainRepositoryProvider;

    private Provider communityRepositoryProvider;

    private Provider eventHistoryRepositoryProvider;

    private Provider feedCommentRepositoryProvider;

    private Provider feedRepositoryProvider;

    private Provider followRepositoryProvider;

    private Provider goodsRepositoryProvider;

    private Provider homeRepositoryProvider;

    private Provider inviteRepositoryProvider;

    private Provider liveCalendarRepositoryProvider;

    private Provider liveCategoryRepositoryProvider;

    private Provider liveStreamRepositoryProvider;

    private Provider liveGoodsRepositoryProvider;

    private Provider liveHistoryRepositoryProvider;

    private Provider liveInfoRepositoryProvider;

    private Provider liveRepositoryProvider;

    private Provider loginRepositoryProvider;

    private Provider mainRepositoryProvider;

    /**
     * The upload chain has its own client, Retrofit and service (cases 40, 39, 38), which ends in
     * uploadManagerProvider (case 37). It reuses the shared interceptor and token authenticator,
     * but not apiClientProvider.
     */
    private Provider uploadClientProvider;

    private Provider uploadRetrofitProvider;

    private Provider uploadServiceProvider;

    private Provider uploadManagerProvider;

    private Provider manageBlockRepositoryProvider;

    private Provider manageCardRepositoryProvider;

    private Provider manageMyInfoRepositoryProvider;

    private Provider mypageRepositoryProvider;

    private Provider noticeRepositoryProvider;

    private Provider notificationRepositoryProvider;

    private Provider onBoardingRepositoryProvider;

    private Provider orderCancelRepositoryProvider;

    private Provider orderCompleteRepositoryProvider;

    private Provider orderExchangeRepositoryProvider;

    private Provider orderRepositoryProvider;

    private Provider paymentRepositoryProvider;

    private Provider pointRepositoryProvider;

    private Provider productRepositoryProvider;

    private Provider profileRepositoryProvider;

    private Provider reportRepositoryProvider;

    private Provider scrapCommunityRepositoryProvider;

    private Provider scrapContentsRepositoryProvider;

    private Provider scrapGoodsRepositoryProvider;

    private Provider scrapRepositoryProvider;

    private Provider scrapVodRepositoryProvider;

    private Provider searchCommunityRepositoryProvider;

    private Provider searchContentRepositoryProvider;

    private Provider searchGoodsRepositoryProvider;

    /**
     * Holds the search database built by case 66 from searchDatabaseModule and the Application.
     * Only case 65 reads it, so the database is created when the search-history repository is
     * first needed.
     */
    private Provider searchDatabaseProvider;

    private Provider searchHistoryRepositoryProvider;

    private Provider searchLiveRepositoryProvider;

    private Provider searchUserRepositoryProvider;

    private Provider searchVideoRepositoryProvider;

    private Provider searchVodRepositoryProvider;

    private Provider settingRepositoryProvider;

    private Provider splashRepositoryProvider;

    private Provider priviRenRepositoryProvider;

    private Provider videoRepositoryProvider;

    private Provider vodHistoryRepositoryProvider;

    private Provider vodRepositoryProvider;

    private Provider withdrawalRepositoryProvider;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when the constructor calls initialize(), which passes it to every SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept so that provider cases and ViewModel cases can ask it for the Application each time
     * they run. Those calls go through the module directly instead of through a cached provider
     * field.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Read only by case 66, when the search database is first requested.
     */
    private final SearchDatabaseModule searchDatabaseModule;

    /**
     * Creates wrappers only; no client, service or repository is built here. DoubleCheck.provider
     * caches the first value its delegate returns behind a lock, so each binding below is a lazy
     * single instance for this component. The parameters duplicate the module fields that the
     * constructor already assigned.
     */
    private void initialize(ApplicationContextModule applicationContextModuleParam,
        SearchDatabaseModule searchDatabaseModuleParam) {
      // Dependencies are assigned before the providers that use them, for example this one before
      // tokenClientProvider. Since SwitchingProvider reads these fields only inside get(), the
      // order would matter only if a get() ran before initialize() returned. In that case a
      // still-null field would throw NullPointerException.
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      // Cases 6, 5, 4 and 3 form a chain: the client uses the interceptor, Retrofit uses the
      // client, the service uses Retrofit, and the authenticator uses the service. Building the
      // authenticator therefore builds the whole chain once.
      this.tokenClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.tokenRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      this.tokenServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      this.tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      // Case 1 needs both the interceptor from case 2 and the authenticator from case 3. The
      // interceptor is cached, so the token client and this client hold the same interceptor
      // object.
      this.apiClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.jusoServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      // Cases 10 and 9 build the Retrofit instance and ApiService from apiClientProvider's client.
      // Every later repository that takes ApiService gets this one instance.
      this.apiRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      // Case 8's result is shared by ViewModel cases 0 and 27, so AdditionalViewModel and
      // LoginViewModel see the same repository object.
      this.additionalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      // Case 11's result is read by ViewModel cases 1, 43, 62 and 64. All four ViewModel types
      // therefore work against one shared object, and any state it holds is visible to all of
      // them.
      this.storeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      this.commentHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      // contextProvider (id 14) is assigned before commentRepositoryProvider (id 13), which reads
      // it. As noted above, this order is not required by the lazy reads, but it keeps each
      // dependency ahead of its users.
      this.contextProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      this.commentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      this.communityBlindRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      this.communityCommentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      this.communityEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      this.valriTraRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      this.communityMainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      this.communityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      this.eventHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      this.feedCommentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      this.feedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      // Case 24 feeds both FollowViewModel (case 13) and FollowingViewModel (case 14) in the
      // ViewModel component.
      this.followRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      this.goodsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      this.inviteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      this.liveCalendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      this.liveCategoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      // Case 30 is read by both LiveChatViewModel (case 21) and LiveStreamViewModel (case 25), so
      // the two live screens share one instance.
      this.liveStreamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      this.liveGoodsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      this.liveHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      this.liveInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
      this.liveRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
      this.loginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
      this.mainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 36));
      // The upload chain is assigned from the client outward: case 40 before 39, 38 and 37. A
      // first request to uploadManagerProvider walks the chain in the reverse direction and
      // creates each link once.
      this.uploadClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
      this.uploadRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
      this.uploadServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 38));
      this.uploadManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
      this.manageBlockRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 41));
      this.manageCardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 42));
      this.manageMyInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 43));
      this.mypageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 44));
      this.noticeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 45));
      this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 46));
      this.onBoardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 47));
      this.orderCancelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 48));
      this.orderCompleteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 49));
      this.orderExchangeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 50));
      this.orderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 51));
      this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 52));
      this.pointRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 53));
      this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 54));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 55));
      this.reportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 56));
      this.scrapCommunityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 57));
      this.scrapContentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 58));
      this.scrapGoodsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 59));
      this.scrapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 60));
      this.scrapVodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 61));
      this.searchCommunityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 62));
      this.searchContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 63));
      this.searchGoodsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 64));
      // The database (id 66) is assigned before the repository (id 65) that reads it. ViewModel
      // cases 55 and 63 both use that repository, so search history and suggested keywords share
      // one database-backed instance.
      this.searchDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 66));
      this.searchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 65));
      this.searchLiveRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 67));
      this.searchUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 68));
      this.searchVideoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 69));
      this.searchVodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 70));
      this.settingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 71));
      // Case 72 reads both apiServiceProvider and tokenServiceProvider, so building the splash
      // repository also builds the token chain if it does not exist yet.
      this.splashRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 72));
      this.priviRenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 73));
      this.videoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 74));
      this.vodHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 75));
      this.vodRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 76));
      this.withdrawalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 77));
    }

    /**
     * Stores the modules first, because cases 14, 37 and 66 read them through appComponentImpl
     * whenever they run. It then calls initialize() before the constructor returns, so no caller
     * can reach a null provider field.
     */
    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
        SearchDatabaseModule searchDatabaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.searchDatabaseModule = searchDatabaseModuleParam;
      initialize(applicationContextModuleParam, searchDatabaseModuleParam);
    }

    /**
     * Each call returns a new ServiceComponentBuilderImpl tied to this root. service(...) has to
     * be called on it before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(appComponentImpl);
    }

    /**
     * Returns an empty ImmutableSet. Guava's ImmutableSet.of() with no arguments gives an
     * unmodifiable set, so callers cannot add entries to it.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Reads the cached service from case 0. On the first call, case 0 asks for the client (case
     * 1). The client asks for the interceptor (case 2) and the authenticator (case 3). Case 3
     * pulls the token service (case 4), which pulls token Retrofit (case 5), which pulls the token
     * client (case 6), and case 6 reuses the already cached interceptor. Later calls return the
     * same object without building anything.
     */
    @Override
    public JusoService getJusoService() {
      return (JusoService) jusoServiceProvider.get();
    }

    /**
     * Assigns nothing to the application object; the method exists only to satisfy the overridden
     * signature.
     */
    @Override
    public void inject(BaseApplication baseApplication) {
    }

    /**
     * Each call returns a builder whose build() makes a separate ActivityRetainedComponentImpl,
     * with its own retained-lifecycle provider, over this shared root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
    }

    /**
     * One class serves every binding of the root. The id chosen in initialize() links a provider
     * field to one switch case, so renumbering a field without changing its case, or the reverse,
     * makes that field build the wrong object.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      /**
       * Valid values are 0 through 77. Each value appears in exactly one case of get().
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Builds the object for this id. Dependencies are fetched from appComponentImpl's fields at
       * call time, so a case can only be reached after initialize() has finished. Since every root
       * field wraps its SwitchingProvider in DoubleCheck, each case runs at most once per root.
       * Nested get() calls build any missing dependencies first.
       */
      @Override
      public Object get() {
        switch (id) {
          // Builds the address-lookup service on top of apiClientProvider's client, the same
          // client that case 10's Retrofit uses.
          case 0:
            return app.di.JusoServiceProvider.provide((OkHttpClient) appComponentImpl.apiClientProvider.get());
          // The client combines the interceptor (case 2) and the authenticator (case 3). Both are
          // cached, so every client built from them shares those two objects.
          case 1:
            return app.di.OkHttpClientProvider.provide((AuthInterceptor) appComponentImpl.authInterceptorProvider.get(), (TokenAuthenticator) appComponentImpl.tokenAuthenticatorProvider.get());
          // Takes no dependencies, so it is the leaf of both the token chain and the API chain.
          case 2:
            return app.di.ConfigProvider.provide();
          // Needs the token service from case 4. This is the point where the main API client
          // depends on the whole token chain, not only on the interceptor.
          case 3:
            return app.di.TokenRequestProvider.provide((TokenService) appComponentImpl.tokenServiceProvider.get());
          case 4:
            return app.di.TokenServiceProvider.provide((Retrofit) appComponentImpl.tokenRetrofitProvider.get());
          // Retrofit for token calls is built on the token-only client from case 6, which carries
          // the interceptor but no authenticator.
          case 5:
            return app.di.RetrofitTokenProvider.provide((OkHttpClient) appComponentImpl.tokenClientProvider.get());
          case 6:
            return app.di.OkHttpClientTokenProvider.provide((AuthInterceptor) appComponentImpl.authInterceptorProvider.get());
          // The provider takes no arguments. Every reader casts the result to
          // CoroutineDispatchers.
          case 7:
            return app.di.SessionProvider.provide();
          case 8:
            return app.di.FeedServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 9:
            return app.di.ApiServiceProvider.provide((Retrofit) appComponentImpl.apiRetrofitProvider.get());
          // This Retrofit is built on apiClientProvider's client, and case 9 turns it into the
          // ApiService that most repositories receive.
          case 10:
            return app.di.RetrofitJusoProvider.provide((OkHttpClient) appComponentImpl.apiClientProvider.get());
          case 11:
            return app.di.NotificationServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          // Built with new rather than through a static provider method. It receives only
          // ApiService.
          case 12:
            return new app.commenthistory.CommentHistoryPager((ApiService) appComponentImpl.apiServiceProvider.get());
          case 13:
            return new app.comment.video.ApiContextHolder((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          // The Application comes from the module on every run of this case. Since the case is
          // cached, the wrapping happens once per root.
          case 14:
            return app.di.ContextProvider.provide(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 15:
            return app.di.MediaServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          // Needs both ApiService and the cached Context, so a first request builds case 9's chain
          // and case 14 if they do not exist yet.
          case 16:
            return new community.CommunityCommentRepository((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 17:
            return new communityevent.CommunityEventRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 18:
            return new app.valritra.ValriTraRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 19:
            return app.di.CategoryServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 20:
            return app.di.EventServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 21:
            return new app.event.EventHistoryRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 22:
            return new app.comment.CommentRepository((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 23:
            return app.di.BannerServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 24:
            return app.di.ReportServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 25:
            return app.di.BadgeServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 26:
            return app.di.HomeViewModelProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 27:
            return new invite.InviteRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 28:
            return app.di.UserServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 29:
            return app.di.ProductServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 30:
            return app.di.AddressServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 31:
            return app.di.ReviewServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 32:
            return app.di.PaymentServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 33:
            return app.di.OrderServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 34:
            return app.di.ImageServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 35:
            return new LoginRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 36:
            return new app.main.InteractionRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          // Unlike the cases that take Context from case 14, this one passes the Application
          // straight from the module, together with the upload service from case 38.
          case 37:
            return app.di.UploadClientProvider.provide((UploadService) appComponentImpl.uploadServiceProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 38:
            return app.di.UploadServiceProvider.provide((Retrofit) appComponentImpl.uploadRetrofitProvider.get());
          case 39:
            return app.di.RetrofitUploadProvider.provide((OkHttpClient) appComponentImpl.uploadClientProvider.get());
          // Builds the upload client from the same interceptor and authenticator that the main
          // client uses. A token refreshed through the authenticator therefore goes through one
          // shared object for both clients.
          case 40:
            return app.di.OkHttpClientAuthProvider.provide((AuthInterceptor) appComponentImpl.authInterceptorProvider.get(), (TokenAuthenticator) appComponentImpl.tokenAuthenticatorProvider.get());
          case 41:
            return new app.blocking.BlockRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 42:
            return new app.billing.BillingRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 43:
            return new app.address.RoadAddressRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 44:
            return new app.member2.MemberRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 45:
            return new app.notice.NoticeRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 46:
            return new app.notification.NotificationRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 47:
            return new app.onboarding.VersionRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 48:
            return new app.order.OrderApi((ApiService) appComponentImpl.apiServiceProvider.get());
          case 49:
            return new app.order.OrderDetailRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 50:
            return app.di.ChatServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 51:
            return new app.order.OrderRepository((ApiService) appComponentImpl.apiServiceProvider.get(), (Context) appComponentImpl.contextProvider.get());
          case 52:
            return new app.commerce.OrderRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 53:
            return new points.PointStatsRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 54:
            return new app.commerce.GoodsRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 55:
            return app.di.CartServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          case 56:
            return new app.report.ReportRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 57:
            return new repository.ApiRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 58:
            return new app.scrap.ScrapRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 59:
            return new scrap.goods.ui.ScrapGoodsRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 60:
            return new scrap.VideoRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 61:
            return new app.service.ServiceHolder((ApiService) appComponentImpl.apiServiceProvider.get());
          case 62:
            return new app.service2.ApiServiceHolder((ApiService) appComponentImpl.apiServiceProvider.get());
          case 63:
            return new app.search2.SearchRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 64:
            return new search.goods.view.SearchGoodsRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          // The only case that reads the search database. It requests case 66 first, then
          // ApiService, so the first call can create both.
          case 65:
            return new app.search.SearchRepository((SearchDatabase) appComponentImpl.searchDatabaseProvider.get(), (ApiService) appComponentImpl.apiServiceProvider.get());
          // Passes the module kept by the root and the Application from the other module. If the
          // builder was never given a search module, this is the default that build() created.
          case 66:
            return app.di.SearchDatabaseProvider.provide(appComponentImpl.searchDatabaseModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 67:
            return new app.follow.api.FollowServiceHolder((ApiService) appComponentImpl.apiServiceProvider.get());
          case 68:
            return new user.SearchUserRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 69:
            return new app.video.VideoRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 70:
            return new search.SearchVodRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 71:
            return app.di.WishlistServiceProvider.provide((ApiService) appComponentImpl.apiServiceProvider.get());
          // Receives both ApiService and the token service, so this repository is linked to the
          // token chain as well as the main API chain.
          case 72:
            return new com.welroza.mybeautip.domain.splash.SplashRepository((ApiService) appComponentImpl.apiServiceProvider.get(),
                (TokenService) appComponentImpl.tokenServiceProvider.get());
          case 73:
            return new priviren.VideoFeedRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 74:
            return new app.video.VideoRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 75:
            return new common.VodHistoryRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 76:
            return new vod.VodRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          case 77:
            return new account.WithdrawalRepository((ApiService) appComponentImpl.apiServiceProvider.get());
          // Any id without a case fails loudly with AssertionError instead of returning null. For
          // example, a field built with id 78 would throw on its first get().
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Built once per service through ServiceComponentBuilderImpl. It keeps a reference to the root
   * so that its injection method can read the root's cached providers.
   */
  private static final class ServiceComponentImpl extends HiltHostBase {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Sets the dispatchers field from the root's cached sessionProvider. Every service instance
     * injected through any ServiceComponentImpl of the same root receives the same dispatchers
     * object. It returns the instance it was given.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService2(
        MyFirebaseMessagingService instance) {
      instance.dispatchers = (CoroutineDispatchers) appComponentImpl.sessionProvider.get();
      return instance;
    }

    /**
     * The public entry point delegates to the helper above. The caller has to invoke it on the
     * service before the service uses its dispatchers field, which is null until then.
     */
    @Override
    public void injectMyFirebaseMessagingService(
        MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService2(myFirebaseMessagingService);
    }
  }

  /**
   * Lives per activity-retained scope. It holds the cached lifecycle object and passes itself and
   * the root to every activity component and ViewModel builder made under it.
   */
  private static final class ActivityRetainedComponentImpl extends HiltMixinBase {
    /**
     * Wrapped in DoubleCheck, so all callers within this retained component get one lifecycle
     * object.
     */
    private Provider activityRetainedLifecycleProvider;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Stores the root before initialize(), which passes the root to the SwitchingProvider it
     * creates.
     */
    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    /**
     * Only one binding exists at this level. The self-reference field is already set by its
     * initializer when this runs from the constructor.
     */
    private void initialize() {
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    /**
     * Each call returns a builder that carries both the root and this retained component.
     * Activities built from it therefore share this component's lifecycle and the root's
     * singletons.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Repeated calls on the same retained component return the same cached object. Different
     * retained components return different objects.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Carries the root and this component, although the only case it supports needs neither of
     * them.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      /**
       * Only id 0 is valid. Any other id throws AssertionError before the lifecycle factory is
       * reached.
       */
      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * One instance is created for each ViewModelComponentBuilderImpl.build(). Its 71 providers are
   * not cached, so each get() returns a new ViewModel, while the repositories, services and
   * dispatchers passed in come from the root's cached providers.
   */
  private static final class ViewModelComponentImpl extends HiltActivityBase {
    /**
     * These fields are filled with bare SwitchingProvider objects, without DoubleCheck. Two get()
     * calls on the same field give two distinct ViewModels that share one repository instance.
     */
    private Provider additionalViewModelProvider;

    private Provider categoryGoodsViewModelProvider;

    private Provider commentHistoryViewModelProvider;

    private Provider commentViewModelProvider;

    private Provider communityBlindViewModelProvider;

    private Provider communityCommentViewModelProvider;

    private Provider communityEventViewModelProvider;

    private Provider valriTraViewModelProvider;

    private Provider communityMainViewModelProvider;

    private Provider communityViewModelProvider;

    private Provider eventHistoryViewModelProvider;

    private Provider feedCommentViewModelProvider;

    private Provider feedViewModelProvider;

    private Provider followViewModelProvider;

    private Provider followingViewModelProvider;

    private Provider goodsDetailViewModelProvider;

    private Provider goodsRequestViewModelProvider;

    private Provider homeViewModelProvider;

    private Provider inviteViewModelProvider;

    private Provider liveCalendarViewModelProvider;

    private Provider liveCategoryViewModelProvider;

    private Provider liveChatViewModelProvider;

    private Provider liveGoodsViewModelProvider;

    private Provider liveHistoryViewModelProvider;

    private Provider liveInfoSettingViewModelProvider;

    private Provider liveStreamViewModelProvider;

    private Provider liveViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider mainActivityViewModelProvider;

    private Provider manageBlockViewModelProvider;

    private Provider manageCardViewModelProvider;

    private Provider manageMyInfoViewModelProvider;

    private Provider mypageViewModelProvider;

    private Provider noticeViewModelProvider;

    private Provider notificationViewModelProvider;

    private Provider onBoardingViewModelProvider;

    private Provider orderCancelViewModelProvider;

    private Provider orderCompleteViewModelProvider;

    private Provider orderExchangeViewModelProvider;

    private Provider orderViewModelProvider;

    private Provider paymentViewModelProvider;

    private Provider photoAttachFileViewModelProvider;

    private Provider pointViewModelProvider;

    private Provider preorderViewModelProvider;

    private Provider productViewModelProvider;

    private Provider profileViewModelProvider;

    private Provider reportViewModelProvider;

    private Provider scrapCommunityViewModelProvider;

    private Provider scrapContentsViewModelProvider;

    private Provider scrapGoodsViewModelProvider;

    private Provider scrapViewModelProvider;

    private Provider scrapVodViewModelProvider;

    private Provider searchCommunityViewModelProvider;

    private Provider searchContentViewModelProvider;

    private Provider searchGoodsViewModelProvider;

    private Provider searchHistoryViewModelProvider;

    private Provider searchLiveViewModelProvider;

    private Provider searchUserViewModelProvider;

    private Provider searchVideoViewModelProvider;

    private Provider searchVodViewModelProvider;

    private Provider settingViewModelProvider;

    private Provider splashViewModelProvider;

    private Provider storeEventViewModelProvider;

    private Provider suggestedKeywordViewModelProvider;

    private Provider todayViewModelProvider;

    private Provider priviRenViewModelProvider;

    private Provider videoListViewModelProvider;

    private Provider videoViewModelProvider;

    private Provider vodHistoryViewModelProvider;

    private Provider vodViewModelProvider;

    private Provider withdrawalViewModelProvider;

    /**
     * Set by its field initializer before the constructor body runs, so initialize() can pass it
     * to each SwitchingProvider.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Ids 0 through 70 map one-to-one onto cases in the nested SwitchingProvider. Nothing is
     * constructed until a provider's get() is called.
     */
    private void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleOwnerParam) {
      this.additionalViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.categoryGoodsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.commentHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.commentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.communityBlindViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.communityCommentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.communityEventViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.valriTraViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.communityMainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.communityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.eventHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.feedCommentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.feedViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.followViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.followingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
      this.goodsDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
      this.goodsRequestViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
      this.homeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
      this.inviteViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
      this.liveCalendarViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
      this.liveCategoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
      this.liveChatViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      this.liveGoodsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 22);
      this.liveHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 23);
      this.liveInfoSettingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 24);
      this.liveStreamViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 25);
      this.liveViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 26);
      this.loginViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 27);
      this.mainActivityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 28);
      this.manageBlockViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 29);
      this.manageCardViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 30);
      this.manageMyInfoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 31);
      this.mypageViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 32);
      this.noticeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 33);
      this.notificationViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 34);
      this.onBoardingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 35);
      this.orderCancelViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 36);
      this.orderCompleteViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 37);
      this.orderExchangeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 38);
      this.orderViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 39);
      this.paymentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 40);
      this.photoAttachFileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 41);
      this.pointViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 42);
      this.preorderViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 43);
      this.productViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 44);
      this.profileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 45);
      this.reportViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 46);
      this.scrapCommunityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 47);
      this.scrapContentsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 48);
      this.scrapGoodsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 49);
      this.scrapViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 50);
      this.scrapVodViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 51);
      this.searchCommunityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 52);
      this.searchContentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 53);
      this.searchGoodsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 54);
      this.searchHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 55);
      this.searchLiveViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 56);
      this.searchUserViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 57);
      this.searchVideoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 58);
      this.searchVodViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 59);
      this.settingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 60);
      this.splashViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 61);
      this.storeEventViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 62);
      this.suggestedKeywordViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 63);
      this.todayViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 64);
      this.priviRenViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 65);
      this.videoListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 66);
      this.videoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 67);
      this.vodHistoryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 68);
      this.vodViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 69);
      this.withdrawalViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 70);
    }

    /**
     * Keeps the root and the retained component, then fills the provider fields. The
     * SavedStateHandle and lifecycle reach initialize() only as arguments.
     */
    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleOwnerParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      initialize(savedStateHandleParam, viewModelLifecycleOwnerParam);
    }

    /**
     * Builds a new ImmutableMap on every call, keyed by each ViewModel's fully qualified class
     * name, with the matching provider as the value. For example, looking up
     * "com.welroza.mybeautip.domain.home.HomeViewModel" and calling get() runs case 17. The size
     * hint of 71 matches the 71 puts. Guava's build() throws if the same key is put twice.
     */
    @Override
    public Map getHiltViewModelMap() {
      return ImmutableMap.builderWithExpectedSize(71)
          .put("com.welroza.mybeautip.domain.myPage.profile.additional.AdditionalViewModel", additionalViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel", categoryGoodsViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.garvoVo.comment.CommentHistoryViewModel", commentHistoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.comment.CommentViewModel", commentViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.blind.main.CommunityBlindViewModel", communityBlindViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.comment.CommunityCommentViewModel", communityCommentViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.event.CommunityEventViewModel", communityEventViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.garvoVo.community.ValriTraViewModel", valriTraViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.main.CommunityMainViewModel", communityMainViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.CommunityViewModel", communityViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.garvoVo.event.EventHistoryViewModel", eventHistoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel", feedCommentViewModelProvider)
          .put("com.welroza.mybeautip.domain.feed.FeedViewModel", feedViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.following.FollowViewModel", followViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.following.FollowingViewModel", followingViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.goods.GoodsDetailViewModel", goodsDetailViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.goods.GoodsRequestViewModel", goodsRequestViewModelProvider)
          .put("com.welroza.mybeautip.domain.home.HomeViewModel", homeViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.invite.InviteViewModel", inviteViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarViewModel", liveCalendarViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.category.LiveCategoryViewModel", liveCategoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.stream.chat.LiveChatViewModel", liveChatViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsViewModel", liveGoodsViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryViewModel", liveHistoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingViewModel", liveInfoSettingViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.stream.LiveStreamViewModel", liveStreamViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.LiveViewModel", liveViewModelProvider)
          .put("com.welroza.mybeautip.domain.login.LoginViewModel", loginViewModelProvider)
          .put("com.welroza.mybeautip.domain.main.MainActivityViewModel", mainActivityViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockViewModel", manageBlockViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel", manageCardViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoViewModel", manageMyInfoViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.MypageViewModel", mypageViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.notice.NoticeViewModel", noticeViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.notification.NotificationViewModel", notificationViewModelProvider)
          .put("com.welroza.mybeautip.domain.main.onboarding.OnBoardingViewModel", onBoardingViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.orderHistory.OrderCancelViewModel", orderCancelViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.orderHistory.OrderCompleteViewModel", orderCompleteViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.orderHistory.OrderExchangeViewModel", orderExchangeViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.orderHistory.OrderViewModel", orderViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.payment.PaymentViewModel", paymentViewModelProvider)
          .put("com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel", photoAttachFileViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.point.PointViewModel", pointViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.preorder.PreorderViewModel", preorderViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.payment.ProductViewModel", productViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.profile.ProfileViewModel", profileViewModelProvider)
          .put("com.welroza.mybeautip.domain.report.ReportViewModel", reportViewModelProvider)
          .put("com.welroza.mybeautip.domain.scrap.community.ScrapCommunityViewModel", scrapCommunityViewModelProvider)
          .put("com.welroza.mybeautip.domain.scrap.contents.ScrapContentsViewModel", scrapContentsViewModelProvider)
          .put("com.welroza.mybeautip.domain.scrap.goods.ScrapGoodsViewModel", scrapGoodsViewModelProvider)
          .put("com.welroza.mybeautip.domain.scrap.ScrapViewModel", scrapViewModelProvider)
          .put("com.welroza.mybeautip.domain.scrap.vod.ScrapVodViewModel", scrapVodViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.community.SearchCommunityViewModel", searchCommunityViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.content.SearchContentViewModel", searchContentViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.goods.SearchGoodsViewModel", searchGoodsViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.SearchHistoryViewModel", searchHistoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.live.SearchLiveViewModel", searchLiveViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.user.SearchUserViewModel", searchUserViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.video.SearchVideoViewModel", searchVideoViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.vod.SearchVodViewModel", searchVodViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.setting.SettingViewModel", settingViewModelProvider)
          .put("com.welroza.mybeautip.domain.splash.SplashViewModel", splashViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.StoreEventViewModel", storeEventViewModelProvider)
          .put("com.welroza.mybeautip.domain.search.suggest.SuggestedKeywordViewModel", suggestedKeywordViewModelProvider)
          .put("com.welroza.mybeautip.domain.store.today.TodayViewModel", todayViewModelProvider)
          .put("com.welroza.mybeautip.domain.priviRen.PriviRenViewModel", priviRenViewModelProvider)
          .put("com.welroza.mybeautip.domain.video.VideoListViewModel", videoListViewModelProvider)
          .put("com.welroza.mybeautip.domain.video.VideoViewModel", videoViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryViewModel", vodHistoryViewModelProvider)
          .put("com.welroza.mybeautip.domain.live.vod.VodViewModel", vodViewModelProvider)
          .put("com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalViewModel", withdrawalViewModelProvider).build();
    }

    /**
     * Dispatches ViewModel construction by id, in the same way as the root's SwitchingProvider.
     * Each case reaches dependencies through appComponentImpl, so ViewModels from different
     * activities still share the root's repository objects.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      /**
       * Constructs a fresh ViewModel on every call, because these providers are not cached. For
       * example, two calls on the id 1 provider return two CategoryGoodsViewModel objects that
       * receive the same dispatchers from sessionProvider and the same object from
       * storeRepositoryProvider.
       */
      @Override
      public Object get() {
        switch (id) {
          // Uses the repository from root case 8, which LoginViewModel (case 27) also receives.
          case 0:
            return new AdditionalViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.additional.AdditionalInformationDataSource) appComponentImpl.additionalRepositoryProvider.get());
          case 1:
            return new CategoryGoodsViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (goods.GoodsRepository) appComponentImpl.storeRepositoryProvider.get());
          case 2:
            return new CommentHistoryViewModel((app.commenthistory.CommentHistoryPager) appComponentImpl.commentHistoryRepositoryProvider.get());
          // Passes the Application straight from the module instead of the cached Context of root
          // case 14.
          case 3:
            return new CommentViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.comment.video.ApiContextHolder) appComponentImpl.commentRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 4:
            return new CommunityBlindViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.community2.ComponentProvider) appComponentImpl.communityBlindRepositoryProvider.get());
          case 5:
            return new CommunityCommentViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (community.CommunityCommentRepository) appComponentImpl.communityCommentRepositoryProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 6:
            return new CommunityEventViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (communityevent.CommunityEventRepository) appComponentImpl.communityEventRepositoryProvider.get());
          // This ViewModel takes only its repository and no dispatchers object.
          case 7:
            return new ValriTraViewModel((app.valritra.ValriTraRepository) appComponentImpl.valriTraRepositoryProvider.get());
          case 8:
            return new CommunityMainViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.community2.ComponentProvider) appComponentImpl.communityMainRepositoryProvider.get());
          case 9:
            return new CommunityViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.community.CommunityRepository) appComponentImpl.communityRepositoryProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 10:
            return new EventHistoryViewModel((app.event.EventHistoryRepository) appComponentImpl.eventHistoryRepositoryProvider.get());
          case 11:
            return new FeedCommentViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.comment.CommentRepository) appComponentImpl.feedCommentRepositoryProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 12:
            return new FeedViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.feed.filter.FeedService) appComponentImpl.feedRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          // Cases 13 and 14 both cast root case 24's result to the same follow type, so both
          // ViewModels work with one shared object.
          case 13:
            return new FollowViewModel((app.following.FollowApi) appComponentImpl.followRepositoryProvider.get());
          case 14:
            return new FollowingViewModel((app.following.FollowApi) appComponentImpl.followRepositoryProvider.get());
          case 15:
            return new GoodsDetailViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.goods.detail.GoodsRepository) appComponentImpl.goodsRepositoryProvider.get());
          case 16:
            return new GoodsRequestViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.goods.detail.GoodsRepository) appComponentImpl.goodsRepositoryProvider.get());
          case 17:
            return new HomeViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(),
                (com.welroza.mybeautip.domain.home.HomeRepository) appComponentImpl.homeRepositoryProvider.get());
          case 18:
            return new InviteViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (invite.InviteRepository) appComponentImpl.inviteRepositoryProvider.get());
          case 19:
            return new LiveCalendarViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live2.LiveRepository) appComponentImpl.liveCalendarRepositoryProvider.get());
          case 20:
            return new LiveCategoryViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live.category.LiveCategoryRepository) appComponentImpl.liveCategoryRepositoryProvider.get());
          // Shares root case 30's instance with LiveStreamViewModel (case 25). Whatever state that
          // object keeps is seen by both ViewModels.
          case 21:
            return new LiveChatViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live.data.LiveChatService) appComponentImpl.liveStreamRepositoryProvider.get());
          case 22:
            return new LiveGoodsViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.goods.LiveGoodsRepository) appComponentImpl.liveGoodsRepositoryProvider.get());
          case 23:
            return new LiveHistoryViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live.LiveHistoryService) appComponentImpl.liveHistoryRepositoryProvider.get());
          case 24:
            return new LiveInfoSettingViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live.repository.LiveApi) appComponentImpl.liveInfoRepositoryProvider.get(),
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 25:
            return new LiveStreamViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.live.data.LiveChatService) appComponentImpl.liveStreamRepositoryProvider.get());
          case 26:
            return new LiveViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (data.LiveRepository) appComponentImpl.liveRepositoryProvider.get());
          // Receives two cached repositories, login and additional information. The second is the
          // same object AdditionalViewModel (case 0) gets.
          case 27:
            return new LoginViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (LoginRepository) appComponentImpl.loginRepositoryProvider.get(),
                (app.additional.AdditionalInformationDataSource) appComponentImpl.additionalRepositoryProvider.get());
          // Requests uploadManagerProvider, so the first MainActivityViewModel built under a root
          // also builds the upload client, Retrofit and service chain (root cases 40, 39, 38, 37).
          case 28:
            return new MainActivityViewModel((app.main.InteractionRepository) appComponentImpl.mainRepositoryProvider.get(), (app.drabero.FeedUploader) appComponentImpl.uploadManagerProvider.get());
          case 29:
            return new ManageBlockViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.blocking.BlockRepository) appComponentImpl.manageBlockRepositoryProvider.get());
          case 30:
            return new ManageCardViewModel((app.billing.BillingRepository) appComponentImpl.manageCardRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 31:
            return new ManageMyInfoViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.address.RoadAddressRepository) appComponentImpl.manageMyInfoRepositoryProvider.get());
          case 32:
            return new MypageViewModel((app.member2.MemberRepository) appComponentImpl.mypageRepositoryProvider.get());
          case 33:
            return new NoticeViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.notice.NoticeRepository) appComponentImpl.noticeRepositoryProvider.get());
          case 34:
            return new NotificationViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.notification.NotificationRepository) appComponentImpl.notificationRepositoryProvider.get());
          case 35:
            return new OnBoardingViewModel((app.onboarding.VersionRepository) appComponentImpl.onBoardingRepositoryProvider.get());
          case 36:
            return new OrderCancelViewModel((app.order.OrderApi) appComponentImpl.orderCancelRepositoryProvider.get());
          case 37:
            return new OrderCompleteViewModel((app.order.OrderDetailRepository) appComponentImpl.orderCompleteRepositoryProvider.get());
          case 38:
            return new OrderExchangeViewModel((app.order.OrderDataSource) appComponentImpl.orderExchangeRepositoryProvider.get());
          case 39:
            return new OrderViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.order.OrderRepository) appComponentImpl.orderRepositoryProvider.get());
          case 40:
            return new PaymentViewModel((app.commerce.OrderRepository) appComponentImpl.paymentRepositoryProvider.get());
          // Needs no repository, only the dispatchers and the Application, so it is the one case
          // here that triggers no service chain.
          case 41:
            return new PhotoAttachFileViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 42:
            return new PointViewModel((points.PointStatsRepository) appComponentImpl.pointRepositoryProvider.get());
          case 43:
            return new PreorderViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (goods.GoodsRepository) appComponentImpl.storeRepositoryProvider.get());
          case 44:
            return new ProductViewModel((app.commerce.GoodsRepository) appComponentImpl.productRepositoryProvider.get());
          case 45:
            return new ProfileViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.member.ProfileRepository) appComponentImpl.profileRepositoryProvider.get());
          case 46:
            return new ReportViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.report.ReportRepository) appComponentImpl.reportRepositoryProvider.get());
          case 47:
            return new ScrapCommunityViewModel((repository.ApiRepository) appComponentImpl.scrapCommunityRepositoryProvider.get());
          case 48:
            return new ScrapContentsViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.scrap.ScrapRepository) appComponentImpl.scrapContentsRepositoryProvider.get());
          case 49:
            return new ScrapGoodsViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (scrap.goods.ui.ScrapGoodsRepository) appComponentImpl.scrapGoodsRepositoryProvider.get());
          case 50:
            return new ScrapViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (scrap.VideoRepository) appComponentImpl.scrapRepositoryProvider.get());
          case 51:
            return new ScrapVodViewModel((app.service.ServiceHolder) appComponentImpl.scrapVodRepositoryProvider.get());
          case 52:
            return new SearchCommunityViewModel((app.service2.ApiServiceHolder) appComponentImpl.searchCommunityRepositoryProvider.get());
          case 53:
            return new SearchContentViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.search2.SearchRepository) appComponentImpl.searchContentRepositoryProvider.get());
          case 54:
            return new SearchGoodsViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (search.goods.view.SearchGoodsRepository) appComponentImpl.searchGoodsRepositoryProvider.get());
          // Requests root case 65, which in turn requests the search database from case 66. Both
          // are cached after the first of these ViewModels is created.
          case 55:
            return new SearchHistoryViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (app.search.SearchRepository) appComponentImpl.searchHistoryRepositoryProvider.get());
          case 56:
            return new SearchLiveViewModel((app.follow.api.FollowServiceHolder) appComponentImpl.searchLiveRepositoryProvider.get());
          case 57:
            return new SearchUserViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (user.SearchUserRepository) appComponentImpl.searchUserRepositoryProvider.get());
          case 58:
            return new SearchVideoViewModel((app.video.VideoRepository) appComponentImpl.searchVideoRepositoryProvider.get());
          case 59:
            return new SearchVodViewModel((search.SearchVodRepository) appComponentImpl.searchVodRepositoryProvider.get());
          case 60:
            return new SettingViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (user.settings.OptionalTermsSource) appComponentImpl.settingRepositoryProvider.get());
          case 61:
            return new SplashViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(),
                (com.welroza.mybeautip.domain.splash.SplashRepository) appComponentImpl.splashRepositoryProvider.get());
          case 62:
            return new StoreEventViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (goods.GoodsRepository) appComponentImpl.storeRepositoryProvider.get());
          // Uses the same search repository as case 55, so suggested keywords and search history
          // read one shared object.
          case 63:
            return new SuggestedKeywordViewModel((app.search.SearchRepository) appComponentImpl.searchHistoryRepositoryProvider.get());
          case 64:
            return new TodayViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (goods.GoodsRepository) appComponentImpl.storeRepositoryProvider.get());
          case 65:
            return new PriviRenViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (priviren.VideoFeedRepository) appComponentImpl.priviRenRepositoryProvider.get());
          // Takes ApiService directly rather than a repository wrapping it.
          case 66:
            return new VideoListViewModel((ApiService) appComponentImpl.apiServiceProvider.get());
          case 67:
            return new VideoViewModel((app.video.VideoRepository) appComponentImpl.videoRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
          case 68:
            return new VodHistoryViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (common.VodHistoryRepository) appComponentImpl.vodHistoryRepositoryProvider.get());
          case 69:
            return new VodViewModel((CoroutineDispatchers) appComponentImpl.sessionProvider.get(), (vod.VodRepository) appComponentImpl.vodRepositoryProvider.get());
          case 70:
            return new WithdrawalViewModel((account.WithdrawalRepository) appComponentImpl.withdrawalRepositoryProvider.get());
          // An id outside 0 through 70 throws AssertionError, so a provider field given a wrong id
          // fails on its first get().
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created per activity by ActivityComponentBuilderImpl. It keeps the root and the retained
   * component, and it is the place where ViewModel factories and fragment builders are created for
   * that activity.
   */
  private static final class ActivityComponentImpl extends SplashHostBase {
    private final ActivityComponentImpl activityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Each call builds a new key set and a new ViewModelComponentBuilderImpl bound to this
     * activity's retained component. ViewModels made through the returned factory therefore draw
     * on the same root singletons as everything else in the graph.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * Assigns nothing to the activity; the method satisfies the overridden signature only.
     */
    @Override
    public void inject(MainActivity mainActivity) {
    }

    /**
     * Guava's ImmutableSet.of takes six single elements plus a varargs array here. Repeated names
     * collapse into one entry, and a null element throws NullPointerException. Several entries
     * come from static calls made on every invocation, so the set is rebuilt each time. When a
     * ViewModel is added to getHiltViewModelMap, its name belongs here too.
     */
    @Override
    public Set getViewModelKeys() {
      return ImmutableSet.of(app.additional.AdditionalViewModelNames.getViewModelClassName(), "com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel", "com.welroza.mybeautip.domain.myPage.garvoVo.comment.CommentHistoryViewModel", "com.welroza.mybeautip.domain.comment.CommentViewModel", app.community2.CommunityBlindViewModelClassName.getClassName(), "com.welroza.mybeautip.domain.community.comment.CommunityCommentViewModel",
          new String[]{
          "com.welroza.mybeautip.domain.community.event.CommunityEventViewModel", app.valritra.ValriTraViewModelName.className(), community2.CommunityMainViewModelName.getViewModelClassName(),
          app.community.CommunityViewModelClassName.getViewModelClassName(), app.event.EventHistoryViewModelClass.getClassName(), "com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel",
          "com.welroza.mybeautip.domain.feed.FeedViewModel", app.following.FollowViewModelNames.followViewModelClassName(), app.following.FollowingViewModelNames.followingViewModelClassName(),
          app.goods.detail.GoodsDetailViewModelRef.getClassName(), app.goods.detail.GoodsRequestViewModelRef.getClassName(), "com.welroza.mybeautip.domain.home.HomeViewModel",
          "com.welroza.mybeautip.domain.myPage.invite.InviteViewModel", "com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarViewModel", "com.welroza.mybeautip.domain.live.category.LiveCategoryViewModel",
          app.hilt.chat.LiveChatViewModelName.className(), app.goods.LiveGoodsViewModelRef.getClassName(), "com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryViewModel",
          "com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingViewModel", app.live.data.LiveStreamViewModelName.getViewModelName(), "com.welroza.mybeautip.domain.live.LiveViewModel",
          com.welroza.mybeautip.domain.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), app.main.MainActivityViewModelClassName.getClassName(), "com.welroza.mybeautip.domain.myPage.manageBlock.ManageBlockViewModel",
          "com.welroza.mybeautip.domain.myPage.manageCard.ManageCardViewModel", "com.welroza.mybeautip.domain.myPage.manageMyInfo.ManageMyInfoViewModel", "com.welroza.mybeautip.domain.myPage.MypageViewModel",
          "com.welroza.mybeautip.domain.myPage.notice.NoticeViewModel", "com.welroza.mybeautip.domain.myPage.notification.NotificationViewModel", app.onboarding.OnBoardingViewModelName.getViewModelClassName(),
          app.order.OrderCancelViewModelName.getViewModelName(), app.order.OrderCompleteViewModelName.getViewModelName(), app.order.OrderExchangeViewModelName.getViewModelName(),
          app.order.OrderViewModelName.getViewModelName(), app.commerce.PaymentViewModelNames.getViewModelClassName(), "com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel",
          "com.welroza.mybeautip.domain.myPage.point.PointViewModel", "com.welroza.mybeautip.domain.store.preorder.PreorderViewModel", app.commerce.ProductViewModelNames.getViewModelClassName(),
          app.member.ProfileViewModelRef.getClassName(), app.report.ReportViewModelClassName.getClassName(), "com.welroza.mybeautip.domain.scrap.community.ScrapCommunityViewModel",
          "com.welroza.mybeautip.domain.scrap.contents.ScrapContentsViewModel", scrap.goods.ui.ScrapGoodsViewModelName.getViewModelClassName(), scrap.ScrapViewModelName.getViewModelClassName(),
          "com.welroza.mybeautip.domain.scrap.vod.ScrapVodViewModel", app.service2.SearchCommunityViewModelClass.getClassName(), "com.welroza.mybeautip.domain.search.content.SearchContentViewModel",
          "com.welroza.mybeautip.domain.search.goods.SearchGoodsViewModel", app.search.SearchHistoryViewModelName.className(), app.follow.api.SearchLiveViewModelNames.searchLiveViewModelClassName(),
          "com.welroza.mybeautip.domain.search.user.SearchUserViewModel", "com.welroza.mybeautip.domain.search.video.SearchVideoViewModel", "com.welroza.mybeautip.domain.search.vod.SearchVodViewModel",
          user.settings.SettingViewModelName.getViewModelClassName(), "com.welroza.mybeautip.domain.splash.SplashViewModel", "com.welroza.mybeautip.domain.store.StoreEventViewModel",
          "com.welroza.mybeautip.domain.search.suggest.SuggestedKeywordViewModel", store.today.ui.TodayViewModelName.getViewModelClassName(), priviren.PriviRenViewModelName.getViewModelClassName(),
          app.video.VideoListViewModelClassName.getClassName(), app.video.VideoViewModelClassName.getClassName(), "com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryViewModel",
          vod.VodViewModelName.getViewModelClassName(), "com.welroza.mybeautip.domain.myPage.withdrawal.WithdrawalViewModel"});
    }

    /**
     * Assigns nothing to the splash activity.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * A new builder per call. It needs a SavedStateHandle and a ViewModelLifecycle before
     * build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Uses the same two parents as the builder inside getHiltInternalFactoryFactory, so
      // ViewModels built through either path share the root's cached providers.
      return new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Passes this activity component along with both ancestors, so each fragment component can
     * hand factory requests back to its activity.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }
  }

  /**
   * Created per fragment by FragmentComponentBuilderImpl. Almost all of its injection methods
   * assign nothing. Its ViewModel factory requests are answered by the parent activity component.
   */
  private static final class FragmentComponentImpl extends EntryPointAggregate {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Sets the dialog's dispatchers field from the root's cached sessionProvider and returns the
     * same instance, so every share dialog gets the one shared dispatchers object.
     */
    private share.ShareDialogFragment injectShareDialogFragment2(share.ShareDialogFragment instance) {
      instance.dispatchers = (CoroutineDispatchers) appComponentImpl.sessionProvider.get();
      return instance;
    }

    /**
     * Like most injection methods in this class, this assigns no fields on the fragment it
     * receives. Calling it has no effect on that fragment.
     */
    @Override
    public void injectSettingFragment(SettingFragment settingFragment) {
    }

    @Override
    public void injectStoreEventWebFragment(StoreEventWebFragment storeEventWebFragment) {
    }


    @Override
    public void injectManageMyInfoFragment(ManageMyInfoFragment manageMyInfoFragment) {
    }

    @Override
    public void injectLiveCalendarMainFragment(LiveCalendarMainFragment liveCalendarMainFragment) {
    }

    /**
     * The parameter type is in a different package from most fragments here, so the method is
     * matched by that exact class and not by a similarly named one.
     */
    @Override
    public void injectLiveReadyFragment(app.live.repository.LiveReadyFragment liveReadyFragment) {
    }

    @Override
    public void injectCardPasswordDialog(app.billing.CardPasswordDialog cardPasswordDialog) {
    }


    @Override
    public void injectHomeMainFragment(HomeMainFragment homeMainFragment) {
    }

    @Override
    public void injectObleRexFragment(ObleRexFragment obleRexFragment) {
    }

    @Override
    public void injectLiveReservedFragment(LiveReservedFragment liveReservedFragment) {
    }


    @Override
    public void injectReportDialog(com.welroza.mybeautip.domain.report.ReportDialog reportDialog) {
    }

    @Override
    public void injectCategoryGoodsFragment(CategoryGoodsFragment categoryGoodsFragment) {
    }

    @Override
    public void injectScrapGoodsFragment(scrap.goods.ui.ScrapGoodsFragment scrapGoodsFragment) {
    }


    @Override
    public void injectInviteDialogFragment(com.welroza.mybeautip.domain.myPage.invite.InviteDialogFragment inviteDialogFragment) {
    }

    @Override
    public void injectOrderExchangeFragment(OrderExchangeFragment orderExchangeFragment) {
    }

    @Override
    public void injectFollowingFragment(FollowingFragment followingFragment) {
    }


    @Override
    public void injectUploadSnackBar(UploadSnackBar uploadSnackBar) {
    }

    @Override
    public void injectCommentDialog(app.comment.video.CommentDialog commentDialog) {
    }

    @Override
    public void injectAdditionalInformationFragment(
        AdditionalInformationFragment additionalInformationFragment) {
    }

    @Override
    public void injectNoticeFragment(NoticeFragment noticeFragment) {
    }

    @Override
    public void injectLiveFragment(LiveFragment liveFragment) {
    }

    @Override
    public void injectLiveStatusFragment(app.live.view.LiveStatusFragment liveStatusFragment) {
    }

    @Override
    public void injectObreFenFragment(app.obrefen.ObreFenFragment obreFenFragment) {
    }

    @Override
    public void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment) {
    }

    @Override
    public void injectSuggestedKeywordFragment(search.suggest.SuggestedKeywordFragment suggestedKeywordFragment) {
    }

    @Override
    public void injectScrapMainFragment(ScrapMainFragment scrapMainFragment) {
    }


    @Override
    public void injectNotificationFragment(NotificationFragment notificationFragment) {
    }


    @Override
    public void injectFeedDetailFragment(FeedDetailFragment feedDetailFragment) {
    }



    @Override
    public void injectPaymentFragment(PaymentFragment paymentFragment) {
    }

    @Override
    public void injectScrapContentsFragment(app.scrap.ScrapContentsFragment scrapContentsFragment) {
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
    }

    @Override
    public void injectOrderCancelFragment(OrderCancelFragment orderCancelFragment) {
    }

    /**
     * Delegates to the activity, so a fragment's ViewModels come from the same key set and the
     * same retained component as its activity's. Each call still gets a new factory and a new
     * ViewModel builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFeedFragment(FeedFragment feedFragment) {
    }

    @Override
    public void injectMypageMainFragment(MypageMainFragment mypageMainFragment) {
    }

    @Override
    public void injectLiveStreamFragment(LiveStreamFragment liveStreamFragment) {
    }

    @Override
    public void injectFeedDetailGoodsFragment(FeedDetailGoodsFragment feedDetailGoodsFragment) {
    }


    @Override
    public void injectProductFragment(ProductFragment productFragment) {
    }

    @Override
    public void injectVodHistoryFragment(com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryFragment vodHistoryFragment) {
    }

    @Override
    public void injectLiveHistoryFragment(com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryFragment liveHistoryFragment) {
    }






    @Override
    public void injectBroadcastHistoryMainFragment(
        BroadcastHistoryMainFragment broadcastHistoryMainFragment) {
    }




    @Override
    public void injectAgreementSignUpDialog(AgreementSignUpDialog agreementSignUpDialog) {
    }

    @Override
    public void injectDormantAccountFragment(DormantAccountFragment dormantAccountFragment) {
    }

    @Override
    public void injectSurveyDialog(survey.SurveyDialog surveyDialog) {
    }

    @Override
    public void injectLoginDialog(LoginDialog loginDialog) {
    }

    @Override
    public void injectEventHistoryFragment(EventHistoryFragment eventHistoryFragment) {
    }

    @Override
    public void injectCommentHistoryFragment(commenthistory.CommentHistoryFragment commentHistoryFragment) {
    }

    public void injectShareDialogFragment(share.ShareDialogFragment shareDialogFragment) {
      injectShareDialogFragment2(shareDialogFragment);
    }

    @Override
    public void injectObleRexGoodsSearchFragment(
        ObleRexGoodsSearchFragment obleRexGoodsSearchFragment) {
    }



    @Override
    public void injectStoreMainFragment(StoreMainFragment storeMainFragment) {
    }

    @Override
    public void injectNoticeDetailFragment(NoticeDetailFragment noticeDetailFragment) {
    }

    @Override
    public void injectLiveFinishFragment(LiveFinishFragment liveFinishFragment) {
    }

    @Override
    public void injectPointFragment(PointFragment pointFragment) {
    }


    @Override
    public void injectVodStreamFragment(VodStreamFragment vodStreamFragment) {
    }

    @Override
    public void injectNewCardPasswordDialog(app.billing.NewCardPasswordDialog newCardPasswordDialog) {
    }

    @Override
    public void injectManageBlockFragment(ManageBlockFragment manageBlockFragment) {
    }




    @Override
    public void injectVodMainFragment(VodMainFragment vodMainFragment) {
    }


    @Override
    public void injectSearchResultFragment(searchresult.SearchResultFragment searchResultFragment) {
    }


    @Override
    public void injectOrderFragment(OrderFragment orderFragment) {
    }

    @Override
    public void injectCommunityPhotoDetailFragment(
        CommunityPhotoDetailFragment communityPhotoDetailFragment) {
    }


    @Override
    public void injectCommunityDripFragment(CommunityDripFragment communityDripFragment) {
    }

    @Override
    public void injectCommunityDetailMainFragment(com.welroza.mybeautip.domain.community.detail.CommunityDetailMainFragment fragment) {
    }

    @Override
    public void injectCommunityDetailFragment(com.welroza.mybeautip.domain.community.detail.CommunityDetailFragment fragment) {
    }

    @Override
    public void injectCommunityPostFragment(com.welroza.mybeautip.domain.community.post.CommunityPostFragment fragment) {
    }

    @Override
    public void injectCommunityBlindFragment(community.blind.view.CommunityBlindFragment fragment) {
    }



    @Override
    public void injectPriviRenFragment(PriviRenFragment priviRenFragment) {
    }

    @Override
    public void injectOrderCompleteFragment(OrderCompleteFragment orderCompleteFragment) {
    }

    @Override
    public void injectWithdrawalFragment(WithdrawalFragment withdrawalFragment) {
    }



    @Override
    public void injectCommunityEventFragment(com.welroza.mybeautip.domain.community.event.CommunityEventFragment communityEventFragment) {
    }

    @Override
    public void injectLiveInfoSettingFragment(com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingFragment liveInfoSettingFragment) {
    }


    /**
     * Several methods from here on share the name inject and differ only in parameter type. Java
     * picks among them by the argument's static type at compile time, so a caller holding a
     * supertype reference will not reach these overloads.
     */
    @Override
    public void inject(app.valritra.ValriTraFragment valriTraFragment) {
    }

    @Override
    public void inject(app.video.VideoFragment videoFragment) {
    }

    @Override
    public void inject(CommunityBlindMainFragment communityBlindMainFragment) {
    }

    @Override
    public void inject(com.welroza.mybeautip.domain.community.main.CommunityMainFragment communityMainFragment) {
    }

    @Override
    public void inject(com.welroza.mybeautip.domain.live.stream.chat.LiveChatFragment liveChatFragment) {
    }

    @Override
    public void inject(com.welroza.mybeautip.domain.live.stream.chat.LiveChatMenuDialog liveChatMenuDialog) {
    }

    @Override
    public void inject(com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsFragment liveGoodsFragment) {
    }

    @Override
    public void inject(com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsSheet liveGoodsSheet) {
    }

    @Override
    public void inject(MainFragment mainFragment) {
    }

    @Override
    public void inject(GarvoVoFragment garvoVoFragment) {
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
    }

    @Override
    public void inject(GoodsDetailFragment goodsDetailFragment) {
    }

    @Override
    public void injectCommunityFragment(com.welroza.mybeautip.domain.community.CommunityUserFragment communityUserFragment) {
    }

    @Override
    public void injectFragment(com.welroza.mybeautip.domain.community.CommunityAllFragment communityAllFragment) {
    }

    /**
     * Takes points.PointFragment, a different class from the PointFragment that
     * injectPointFragment accepts. Changing an import can silently route a call to the other
     * method.
     */
    @Override
    public void injectListPointFragment(points.PointFragment pointFragment) {
    }

    @Override
    public void injectLiveEndDialog(app.live.repository.LiveEndDialog liveEndDialog) {
    }

    @Override
    public void injectPriviRenTab(com.welroza.mybeautip.domain.priviRen.PriviRenTab priviRenTab) {
    }

    @Override
    public void injectReserveTimeDialog(app.live.repository.ReserveTimeDialog reserveTimeDialog) {
    }

    @Override
    public void injectVodFragment(com.welroza.mybeautip.domain.live.vod.VodListFragment vodFragment) {
    }
  }

  /**
   * Creates a ServiceComponentImpl for one service. The builder carries the root, and service(...)
   * must be set before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    /**
     * Null until service(...) is called. build() checks this field.
     */
    private Service service;

    private final AppComponentImpl appComponentImpl;

    /**
     * checkBuilderRequirement throws IllegalStateException when service(...) was never called.
     * Each successful call creates a new ServiceComponentImpl.
     */
    @Override
    public HiltHostBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    private ServiceComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Rejects null with NullPointerException. A later call replaces the stored service, and the
     * method returns this so that build() can be chained.
     */
    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Collects the two per-ViewModel inputs. Both setters must be called before build(), in either
   * order.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycleOwner;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Checks the handle first, then the lifecycle, so when both are missing the error names
     * SavedStateHandle. Each call yields a new ViewModelComponentImpl with fresh, uncached
     * ViewModel providers.
     */
    @Override
    public HiltActivityBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycleOwner, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycleOwner);
    }

    private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Rejects a null handle immediately and returns this. Calling it again replaces the previous
     * handle.
     */
    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Same rule as savedStateHandle: null throws NullPointerException, and the last value set is
     * the one build() uses.
     */
    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle owner) {
      this.viewModelLifecycleOwner = (ViewModelLifecycle) Preconditions.checkNotNull(owner);
      return this;
    }
  }

  /**
   * Builds a FragmentComponentImpl under a given activity component. It is obtained from
   * ActivityComponentImpl.fragmentComponentBuilder(), which supplies all three parents.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Fails with IllegalStateException unless fragment(...) was called. Each call creates a new
     * FragmentComponentImpl.
     */
    @Override
    public EntryPointAggregate build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * checkNotNull makes a null fragment fail here instead of at build(). The last fragment set
     * wins.
     */
    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builds an ActivityComponentImpl under one retained component. activity(...) must be called
   * first.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Fails with IllegalStateException when no activity was set. Otherwise it returns a new
     * component that shares the root and retained parents.
     */
    @Override
    public SplashHostBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }

    private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Rejects null and returns this. Setting a second activity replaces the first.
     */
    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }
  }

  /**
   * Needs no inputs besides the root, so build() can be called right away.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Every call creates a new retained component with its own cached lifecycle provider. Two
     * builds therefore give two distinct ActivityRetainedLifecycle objects.
     */
    @Override
    public HiltMixinBase build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }
}
