package commenthistory;

/**
 * The generated component implements this, and CommentHistoryFragmentBase casts its component to
 * this type to inject the fragment.
 */
public interface CommentHistoryInjector {
    void injectCommentHistoryFragment(CommentHistoryFragment fragment);
}
