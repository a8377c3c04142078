/*
 * Callback reporting an edit action on a list row, with its KeyBroadBean.
 */
package com.pritetec.rootsence.bleutils.listener;

import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;

public interface OnEditOrderListener {
    void OnEditClick(int position,KeyBroadBean item);
}
