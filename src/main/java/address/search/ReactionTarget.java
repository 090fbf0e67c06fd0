package address.search;

/**
 * Names the kind of item a reaction belongs to, and three kinds exist.
 */
public enum ReactionTarget {
    COMMUNITY, // 커뮤니티 게시글을 대상으로 하는 리액션
    COMMENT, // 댓글을 대상으로 하는 리액션
    EVENT; // 이벤트를 대상으로 하는 리액션

}
