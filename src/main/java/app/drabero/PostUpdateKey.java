/*
 * Immutable key wrapping a post id; two keys are equal exactly when their ids match, so it can
 * index maps and sets by post.
 */
package app.drabero;

public final class PostUpdateKey {

    private final long postId;

    public PostUpdateKey(long postId) {
        this.postId = postId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostUpdateKey)) return false;
        PostUpdateKey postUpdateKey = (PostUpdateKey) other;
        return this.postId == postUpdateKey.postId;
    }

    public final long getPostId() {
        return this.postId;
    }

    public int hashCode() {
        long value = this.postId;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; for example postId
        // 1L<<32 gives 1.
        return (int) (value ^ (value >>> 32));
    }

    public String toString() {
        return "PostUpdateKey(postId=" + this.postId + ')';
    }
}
