package com.welroza.mybeautip.domain.login;

import oi.l_2;
import oi.p_2;

/**
 * Login results arrive through separate success and failure callbacks, and close() is a third
 * entry.
 */
public interface LoginHandler {

    void onSuccess(l_2 onSuccess);

    void onFailure(p_2 onFailure);

    void close();
}
