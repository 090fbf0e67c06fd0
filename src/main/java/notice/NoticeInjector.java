package notice;

import com.welroza.mybeautip.domain.myPage.notice.NoticeDetailFragment;

/**
 * The generated fragment component implements this; BaseFragment casts its component to it to inject
 * NoticeDetailFragment.
 */
public interface NoticeInjector {
    void injectNoticeDetailFragment(NoticeDetailFragment fragment);
}
