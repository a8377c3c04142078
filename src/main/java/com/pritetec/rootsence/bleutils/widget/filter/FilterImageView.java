/*
 * The ImageView of the layouts' icons and toggles; the app sets its image, selected state and
 * click listener.
 */
package com.pritetec.rootsence.bleutils.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FilterImageView extends ImageView {

    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
