/*
 * Forwards each head bar icon click to the fragment's onIconClick, which is empty unless
 * overridden.
 */
package com.garreria.pizuoye.base;

import android.view.View;

final class FragmentIconClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentIconClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onIconClick();
    }
}
