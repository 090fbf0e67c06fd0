package app.feed.filter;

import vf.b_2;

public abstract class FeedViewModelProvider implements zh.a_2 {
    public static String getViewModel() {
        // Passes the view-model class name through b_2.d and casts the result to String.
        return (String) b_2.d(FeedViewModelRef.getClassName());
    }
}
