/*
 * Root contract that the extending view interfaces inherit, requiring each implementer to supply
 * an Android Context through getContext.
 */
package com.taldevex.xbed.view;

import android.content.Context;

public interface BaseView {

    Context getContext();

}
