/*
 * Declares an empty final class with no members or behaviour.
 */
package com.welroza.mybeautip.domain.login;

public final class LoginHandlerKt {
}
