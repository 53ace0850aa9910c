// Stand-in for the youth Banner library, which no registry serves: only the view type that
// row_banner declares; nothing calls it.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
