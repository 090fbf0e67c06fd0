package notice;

import com.welroza.mybeautip.domain.myPage.notice.NoticeFragment;

/**
 * The generated fragment component implements this; NoticeBaseFragment casts its component to it to inject
 * NoticeFragment.
 */
public interface NoticeFragmentInjector {
    void injectNoticeFragment(NoticeFragment fragment);
}
