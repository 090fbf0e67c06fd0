package app.live;

import vf.b_2;

public abstract class LiveHistoryViewModelProvider implements zh.a_2 {
    public static String getViewModel() {
        // Resolves the class name through b_2.d and casts the result to String.
        return (String) b_2.d(LiveHistoryViewModelRef.getClassName());
    }
}
