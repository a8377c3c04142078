/*
 * Callback pair for tap and long press on a list item position.
 */
package com.pritetec.rootsence.bleutils.listener;

public interface OnRecyleItemListener {
    void onItemClick(int position);

    void onItemLongClick(int position);

}
