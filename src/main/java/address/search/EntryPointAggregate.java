/*
 * Fragment-level component type that bundles every fragment injector interface listed in its
 * declaration with Hilt's FragmentComponent, the fragment view-model factory entry point and the
 * GeneratedComponent marker. It declares no members, so a concrete subclass has to implement each
 * inject method these interfaces declare. Because it implements both SearchFragmentInjector and
 * ValriTraInjector, an instance of it satisfies the casts in SearchHiltFragment.inject and
 * ValriTraHiltFragment.inject before they call their inject methods.
 */
package address.search;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each injector interface here adds an inject method for one fragment or dialog type. Suppose a
 * fragment base's inject step casts the fragment component to an injector interface that is not in
 * this list. If the component is an instance of this type, that cast fails with a
 * ClassCastException, so a new fragment injector has to be added here. Implementing
 * DefaultViewModelFactories.FragmentEntryPoint lets DefaultViewModelFactories.getFragmentFactory,
 * called from the fragment bases' getDefaultViewModelProviderFactory, get its view-model factories
 * from the same object.
 */
public abstract class EntryPointAggregate implements account.AccountInjector,
        app.additional.AdditionalInformationFragmentInjector, app.billing.CardPasswordDialogInjector,
        app.billing.NewCardPasswordDialogInjector, app.categorygoods.ui.CategoryGoodsFragmentInjector,
        app.comment.video.CommentDialogInjector, app.commerce.PaymentFragmentInjector,
        app.commerce.ProductFragmentInjector, app.community.CommunityDripFragmentInjector,
        app.community.CommunityFragmentInjector, app.community.FragmentInjector,
        app.community2.CommunityBlindInjector, app.drabero.UploadSnackBarInjector,
        app.event.EventHistoryFragmentInjector, commenthistory.CommentHistoryInjector,
        app.feed.detail.FeedDetailFragmentInjector,
        app.feed.detail.FeedDetailGoodsFragmentInjector, app.feed.filter.FeedComponent,
        app.following.FollowingFragmentInjector, app.goods.LiveGoodsFragmentInjector,
        app.goods.LiveGoodsSheetInjector, app.goods.detail.GoodsDetailFragmentInjector,
        app.hilt.chat.ChatBaseInjector, app.hilt.chat.ChatFragmentInjector, app.live.LiveHistoryComponent,
        app.live.data.LiveFinishFragmentInjector, app.live.data.LiveStreamFragmentInjector,
        app.live.repository.LiveEndDialogInjector, app.live.repository.LiveInfoSettingFragmentInjector,
        app.live.repository.LiveReadyFragmentInjector, app.live.repository.LiveReservedFragmentInjector,
        app.live.repository.ReserveTimeDialogInjector, app.main.MainFragmentInjector,
        app.member.ProfileFragmentInjector, app.onboarding.OnBoardingFragmentComponent,
        app.order.OrderCancelFragmentInjector, app.order.OrderCompleteFragmentInjector,
        app.order.OrderExchangeFragmentInjector, app.order.OrderFragmentInjector, app.report.ReportInjector,
        app.search.SearchFragmentInjector, app.valritra.ValriTraInjector, app.video.VideoInjector,
        base.StoreEventWebFragmentInjector,
        blocking.BlockingInjector, com.welroza.mybeautip.domain.community.event.CommunityEventFragmentInjector,
        com.welroza.mybeautip.domain.community.detail.CommunityDetailMainFragmentInjector,
        com.welroza.mybeautip.domain.community.detail.CommunityDetailFragmentInjector,
        com.welroza.mybeautip.domain.community.post.CommunityPostFragmentInjector,
        community.blind.view.CommunityBlindFragmentInjector,
        com.welroza.mybeautip.domain.community.photo.CommunityPhotoDetailFragmentInjector,
        com.welroza.mybeautip.domain.home.main.HomeMainFragmentInjector,
        com.welroza.mybeautip.domain.live.LiveFragmentInjector,
        com.welroza.mybeautip.domain.live.liveCalendar.LiveCalendarMainFragmentInjector,
        app.live.view.LiveStatusFragmentInjector, app.obrefen.ObreFenFragmentInjector,
        com.welroza.mybeautip.domain.login.AgreementSignUpDialog_GeneratedInjector,
        com.welroza.mybeautip.domain.login.DormantAccountFragment_GeneratedInjector,
        com.welroza.mybeautip.domain.login.LoginDialog_GeneratedInjector, community2.CommunityMainInjector,
        survey.SurveyDialog_GeneratedInjector,
        deliveryaddress.AddressInjector, garvovo.GarvoVoInjector, goods.StoreMainFragmentInjector,
        mypage.MypageMainInjector, notice.NoticeFragmentInjector, notice.NoticeInjector,
        notification.NotificationInjector, oblerex.ObleRexFragmentInjector,
        oblerex.ObleRexGoodsSearchFragmentInjector, pager.PagerInjector, point.PointHistoryInjector,
        point.PointInjector, priviren.PriviRenFragmentComponent, priviren.PriviRenTabComponent,
        sb.InviteDialogFragmentInjector, scrap.ScrapInjector, scrap.ScrapMainFragmentComponent,
        scrap.goods.ui.ScrapGoodsInjector, searchresult.SearchResultFragmentInjector,
        search.suggest.SuggestedKeywordFragmentComponent, subpage.SubFragmentInjector,
        user.settings.SettingComponent, vod.VodFragmentComponent, vod.VodStreamComponent,
        vod2.VodMainFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
