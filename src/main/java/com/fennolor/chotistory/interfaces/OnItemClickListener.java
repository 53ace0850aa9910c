/*
 * Callback contract that reports a click on a list item with its view, its bound object and its
 * position.
 */
package com.fennolor.chotistory.interfaces;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, Object object, int position);
}
