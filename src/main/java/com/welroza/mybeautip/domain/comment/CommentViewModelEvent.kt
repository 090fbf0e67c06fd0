package com.welroza.mybeautip.domain.comment

/**
 * One-off events that CommentViewModel publishes on its event flow. No screen reads an event yet,
 * so none is declared.
 */
sealed class CommentViewModelEvent
