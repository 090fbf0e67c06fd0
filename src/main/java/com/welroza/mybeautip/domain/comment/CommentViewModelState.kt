package com.welroza.mybeautip.domain.comment

/**
 * States that CommentViewModel publishes on its state flow. No screen reads a state yet, so none
 * is declared.
 */
sealed class CommentViewModelState
