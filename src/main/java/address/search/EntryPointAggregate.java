package address.search;

import com.welroza.mybeautip.domain.login.AgreementSignUpDialog_GeneratedInjector;
import com.welroza.mybeautip.domain.login.DormantAccountFragment_GeneratedInjector;
import com.welroza.mybeautip.domain.login.LoginDialog_GeneratedInjector;

import app.categorygoods.ui.CategoryGoodsFragmentInjector;

/**
 * Declares no members. It only joins injector and entry-point interfaces into a single type. Hilt
 * fragments cast their generated component to their own injector, for example SearchHiltFragment
 * casts to app.search.SearchFragmentInjector. A component built on this type must therefore keep
 * each such interface in the list, or that cast in inject() fails at runtime. The order of the
 * list carries no meaning.
 */
public abstract class EntryPointAggregate implements commentvideo.CommentVideoInjector, commentvideo.CommentVideoSheetInjector,
        app.community.FragmentInjector, app.community.CommunityDripFragmentInjector, app.community.CommunityFragmentInjector,
        communitydetail.CommunityDetailInjector, app.community2.CommunityBlindInjector, imageviewer.ImageViewerInjector,
        imageviewer.ImageViewerSheetInjector, review.ReviewInjector, community2.CommunityMainInjector,
        comment.CommentInjector, oblerex.ObleRexInjector, oblerex.ObleRexSheetInjector,
        oblerex.ObleRexTagInjector, oblerex.ObleRexPhotoInjector, app.drabero.UploadSnackBarInjector,
        app.feed.filter.FeedComponent, app.feed.detail.FeedDetailFragmentInjector, app.feed.detail.FeedDetailGoodsFragmentInjector,
        tag.TagInjector, remotedata.RemoteDataInjector, live.LiveInjector, obrefen.ObreFenInjector,
        liveview.LiveViewInjector, app.live.data.LiveFinishFragmentInjector, app.live.data.LiveStreamFragmentInjector,
        app.hilt.chat.ChatBaseInjector, app.hilt.chat.ChatFragmentInjector, app.goods.LiveGoodsFragmentInjector,
        app.goods.LiveGoodsSheetInjector, app.live.repository.ComponentInjector, app.live.repository.InfluencerInjector,
        app.live.repository.FragmentInjector, app.live.repository.OtherFragmentInjector,
        app.live.repository.LiveReservedInjector, vod.VodFragmentComponent, vod.VodStreamComponent,
        vod.VodFragmentComponent, AgreementSignUpDialog_GeneratedInjector, DormantAccountFragment_GeneratedInjector,
        LoginDialog_GeneratedInjector, main.FragmentInjector, app.onboarding.OnBoardingFragmentComponent,
        app.member.ProfileChangeInjector, garvovo.GarvoVoInjector, commenthistory.CommentHistoryInjector,
        app.valritra.ValriTraInjector, businessman.detail.FragmentInjector, pager.PagerInjector,
        app.live.LiveHistoryComponent, livesheet.LiveSheetInjector, app.following.FollowingFragmentInjector,
        subpage.SubFragmentInjector, blocking.BlockingInjector, billing.BillingInjector, billing.BillingSheetInjector,
        billing.BillingDialogInjector, deliveryaddress.AddressInjector, notice.NoticeInjector,
        notice.NoticeFragmentInjector, notification.NotificationInjector, app.order.OrderCancelFragmentInjector,
        app.order.OrderCompleteFragmentInjector, app.order.OrderExchangeFragmentInjector, app.order.OrderFragmentInjector,
        point.PointInjector, point.PointHistoryInjector, app.member.ProfileFragmentInjector,
        app.additional.AdditionalInformationFragmentInjector, user.settings.SettingComponent, account.AccountInjector,
        app.report.ReportInjector, scrap.ScrapMainFragmentComponent, scrap.ScrapInjector, scrap.goods.ui.ScrapGoodsInjector,
        app.search.SearchFragmentInjector, searchsuggest.SearchSuggestInjector, suggest.SuggestInjector,
        share.ShareInjector, goods.GoodsInjector, CategoryGoodsFragmentInjector, store.StoreInjector,
        app.goods.detail.GoodsDetailFragmentInjector, app.commerce.PaymentFragmentInjector, app.commerce.ProductFragmentInjector,
        survey.SurveyInjector, app.video.VideoInjector, priviren.PriviRenFragmentComponent,
        priviren.PriviRenTabComponent, scopes.ServiceComponentProvider,
        viewmodel.ViewModelFactories.FactoryComponent, components.GeneratedComponentManager {
}
