package app.comment.video;

public interface CommentDialogInjector {
    /**
     * Lets the component inject dependencies into the video comment dialog.
     */
    void injectCommentDialog(CommentDialog commentDialog);
}
