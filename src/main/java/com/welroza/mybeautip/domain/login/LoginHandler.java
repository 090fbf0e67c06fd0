/*
 * Declares callbacks for login success and failure, plus a close operation.
 */
package com.welroza.mybeautip.domain.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface LoginHandler {

    void onSuccess(Function1 onSuccess);

    void onFailure(Function2 onFailure);

    void close();
}
