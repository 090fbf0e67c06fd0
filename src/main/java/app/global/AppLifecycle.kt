package app.global

fun start(appDeclaration: (rk.b_2) -> Unit): rk.b_2 = gl.a_2.a.a().b(appDeclaration)

fun stop() = gl.a_2.a.a().a()
