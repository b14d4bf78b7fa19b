/*
 * Binds the text view of SearchCityResultAdapter.ViewHolderFooter from the footer row and clears
 * it on unbind.
 */
package com.taldevex.xbed.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevex.xbed.R;

public class SearchCityResultAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  private SearchCityResultAdapter.ViewHolderFooter target;

  @UiThread
  public SearchCityResultAdapter$ViewHolderFooter_ViewBinding(SearchCityResultAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    // Throws if tv_content is absent from the footer layout or is not a TextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityResultAdapter.ViewHolderFooter target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
