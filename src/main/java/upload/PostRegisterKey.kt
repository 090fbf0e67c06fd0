package upload

/** 새 글 업로드의 키: 글의 카테고리 id (수정 글은 app.drabero.PostUpdateKey) */
data class PostRegisterKey(val id: Int)
