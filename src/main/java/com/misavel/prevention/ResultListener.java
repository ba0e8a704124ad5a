/*
 * Callback contract for a reset and for an integer result paired with a single-argument function.
 */
package com.misavel.prevention;

import unnamed.OneArgFunction;

public interface ResultListener {

    void onReset();

    void onResult(int i, OneArgFunction lastResultListener);
}
