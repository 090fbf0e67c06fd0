package address.search;

/**
 * Shares the VIDEO and VOD names with FeedContentType, but the two enums are unrelated types.
 */
public enum ContentKind {
    VIDEO, // 영상
    GENERAL_PRODUCT, // 일반 상품
    COMMUNITY, // 커뮤니티
    VOD; // VOD 영상

}
