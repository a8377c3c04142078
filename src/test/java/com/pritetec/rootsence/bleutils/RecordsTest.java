/*
 * Job 13: saving the chat and reading saved records; with DBSingle's replay of saved keys.
 */
package com.pritetec.rootsence.bleutils;

import android.support.v7.widget.RecyclerView;

import com.pritetec.rootsence.bleutils.activity.DetailsRecordActivity;
import com.pritetec.rootsence.bleutils.activity.HistoryRecordActivity;
import com.pritetec.rootsence.bleutils.activity.MainActivity;
import com.pritetec.rootsence.bleutils.activity.RecordActivity;
import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;
import com.pritetec.rootsence.bleutils.db.DBSingle;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordsTest extends AppTest {

    @Test
    public void savedChatIsListedAndReadBack() throws Exception {
        MainActivity main = startApp();
        // One notification puts the row "hi" in the chat, so the save has something to store.
        peripheralNotifies(link(), "hi".getBytes());
        click(openMenu(main).getContentView().findViewById(R.id.menu_item_tab3));
        // The third menu item is expected to start RecordActivity, which is built from the next
        // started intent.
        RecordActivity records = startNext(RecordActivity.class);
        click(records, R.id.record_tv_save);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        click(records, R.id.record_tv_see);
        HistoryRecordActivity history = startNext(HistoryRecordActivity.class);
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_rv);
        List<String> names = rowTexts(list);
        assertEquals(1, names.size());
        // The record name must be BLE_, eight digits, an underscore and six digits; the name
        // itself is the failure message when the match fails.
        assertTrue(names.get(0), names.get(0).matches("BLE_\\d{8}_\\d{6}"));
        click(list.getChildAt(0));
        DetailsRecordActivity details = startNext(DetailsRecordActivity.class);
        // The details screen titles itself with the record name and lists the saved chat rows.
        assertEquals(names.get(0), text(details, R.id.title_tv_name));
        assertEquals(Arrays.asList("hi"), chatTexts(details, R.id.record_rv_data));
    }

    /**
     * Builds a key row with only number, off_msg and is_type set; every other field keeps its
     * default.
     */
    private static KeyBroadBean key(int number, String offMsg, int isType) {
        KeyBroadBean bean = new KeyBroadBean();
        bean.number = number;
        bean.off_msg = offMsg;
        bean.is_type = isType;
        return bean;
    }

    @Test
    public void savedKeysReplayInOrderWithTheStartShowingOffCommands() {
        DBSingle db = DBSingle.getInstance();
        db.insertKeyBroadData(key(3, "old", 2));
        db.insertKeyBroadData(key(5, "other", 2));
        // Key 3 is saved a second time; the replay below expects both rows in insert order, so the
        // later save does not replace the earlier one.
        db.insertKeyBroadData(key(3, "new", 2));
        final List<KeyBroadBean> rows = new ArrayList<>();
        db.setOnDBSearchListener(new DBSingle.OnDBSearchListener() {
            @Override
            public void onSearch(ArrayList<KeyBroadBean> list) {
                rows.addAll(list);
            }
        });
        // The rows are read right after this call, so the listener set above must be called before
        // queryEditOrder returns.
        db.queryEditOrder(1);
        assertEquals(Arrays.asList("old", "other", "new"), Arrays.asList(rows.get(0).off_msg, rows.get(1).off_msg, rows.get(2).off_msg));
        // With argument 1, the third row keeps the saved is_type 2.
        assertEquals(2, rows.get(2).is_type);
        rows.clear();
        db.queryEditOrder(0);
        // With argument 0, the same row comes back with is_type 1 although 2 was saved.
        assertEquals(1, rows.get(2).is_type);
    }
}
