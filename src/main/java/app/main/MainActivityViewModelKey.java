package app.main;

import vf.b_2;

import zh.a_2;

public abstract class MainActivityViewModelKey implements a_2 {
    public static String getClassName() {
        // The key is the class name string after passing through b_2.d.
        return b_2.d(MainActivityViewModelClassName.getClassName());
    }
}
