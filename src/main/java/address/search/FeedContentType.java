package address.search;

/**
 * VIDEO and VOD are separate constants and never compare equal.
 */
public enum FeedContentType {
    FEED, // 일반 피드
    POST, // 게시물
    VIDEO, // 영상
    LIVE, // 라이브 방송
    VOD, // 다시보기 영상
    NOTICE; // 공지사항 or 안내전용 콘텐츠

}
