/*
 * Serves as the app's single access point to the database, and each method opens the database for
 * one task. Edit rows are handed to a registered listener rather than returned. Chat sessions are
 * saved as separate timestamped tables and found again by listing table names.
 */
package com.pritetec.rootsence.bleutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pritetec.rootsence.bleutils.R;
import com.pritetec.rootsence.bleutils.base.BaseApplication;
import com.pritetec.rootsence.bleutils.bean.KeyBroadBean;
import com.pritetec.rootsence.bleutils.chat.ChatBean;
import com.pritetec.rootsence.bleutils.utils.AppUtils;
import com.pritetec.rootsence.bleutils.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DBSingle {

    private static volatile DBSingle instance;
    /**
     * Built with the no-argument constructor, so the database uses the application instance as its
     * context.
     */
    private DBHelper dbHelper = new DBHelper();
    public static String QUERY_END = "query_end";

    /**
     * Receives the results of queryEditOrder, which returns nothing itself.
     */
    private OnDBSearchListener onDBSearchListener;

    public static DBSingle getInstance() {
        if (instance == null) {
            synchronized (DBSingle.class) {
                if (instance == null) {
                    instance = new DBSingle();
                }
            }
        }
        return instance;
    }

    /**
     * Edit Bean Insert
     *
     * @param keyBroadBean
     */
    public void insertKeyBroadData(KeyBroadBean keyBroadBean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The row's column values come from a DBDataValues built on the bean.
        db.insert(DBManager.EDIT_TAB, null, new DBDataValues<>(keyBroadBean).getValues());
        db.close();
    }

    /**
     * Edit Bean Query
     */
    public void queryEditOrder(int queryType) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The projection is a single string holding a comma-separated column list, so the cursor
        // indices 0 to 9 follow its order.
        Cursor cursor = db.query(DBManager.EDIT_TAB, new String[]{"_id,number,off_msg," +
                        "off_status,off_type,on_msg," +
                        "on_status,on_type,color,is_type"}, null,
                null, null, null, null, null);
        ArrayList<KeyBroadBean> bList = new ArrayList<>();
        while (cursor.moveToNext()) {
            KeyBroadBean bean = new KeyBroadBean();
            bean._id = cursor.getInt(0);
            bean.number = cursor.getInt(1);
            bean.off_msg = cursor.getString(2);
            bean.off_status = cursor.getString(3);
            bean.off_type = cursor.getInt(4);
            bean.on_msg = cursor.getString(5);
            bean.on_status = cursor.getString(6);
            bean.on_type = cursor.getInt(7);
            bean.color = cursor.getInt(8);
            // When queryType is 0, every bean gets is_type 1 whatever is stored; otherwise the
            // stored value is kept.
            if (queryType == 0)
                bean.is_type = 1;
            else
                bean.is_type = cursor.getInt(9);
            bList.add(bean);
        }
        // The listener is called synchronously with the full list, which may be empty; with no
        // listener set, the rows are read and then discarded.
        if (onDBSearchListener != null)
            onDBSearchListener.onSearch(bList);
        cursor.close();
        db.close();
    }

    /**
     * 保存数据
     *
     * @param chatList 列表
     */
    public void saveChat(List<ChatBean> chatList) {
        // The name is BLE_ plus a timestamp to the second. Two saves within the same second share
        // one table: the create is skipped and the new rows are appended.
        String tabName = DBManager.CHAT + "_" + AppUtils.getNewTime("yyyyMMdd_HHmmss");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(DBManager.createChat(tabName));
        for (int i = 0; i < chatList.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("chatType", chatList.get(i).chatType);
            contentValues.put("bytes", chatList.get(i).bytes);
            // Rows are inserted in list order, and the autoincrement _id preserves that order when
            // the table is read back.
            db.insert(tabName, null, contentValues);
        }
        // The success toast is shown after the loop regardless of what each insert returned.
        ToastUtils.showToastByBroad(BaseApplication.getInstance().getString(R.string.successful));
        db.close();
    }

    /**
     * 获取所有表名
     */
    public List<String> queryAllTable() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Tables come back sorted by name, and the yyyyMMdd_HHmmss part makes that order
        // chronological.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
        while (cursor.moveToNext()) {
            String tabName = cursor.getString(0);
            // The match is case-sensitive and anywhere in the name, not just at the start;
            // edit_data, chat_list and msg never match.
            if (tabName.contains(DBManager.CHAT)) {
                list.add(tabName);
            }
        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * 通过表名查询携带的数据
     *
     * @param tabName 表名
     */
    public List<ChatBean> queryChat(String tabName) {
        List<ChatBean> chatBeans = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows come back in table order; chatType is read from index 1 and bytes from index 2, and
        // _id is skipped.
        Cursor cursor = db.query(tabName, new String[]{"_id,chatType,bytes"}, null,
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            ChatBean bean = new ChatBean();
            bean.chatType = cursor.getInt(1);
            bean.bytes = cursor.getString(2);
            chatBeans.add(bean);
        }
        cursor.close();
        return chatBeans;
    }

    public void saveMsg(String msg) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", msg);
        // Each call adds a new row, so repeated messages are stored as duplicates.
        db.insert(DBManager.MSG, null, contentValues);
        db.close();
    }

    public List<String> queryMsg() {
        List<String> msgs = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns every stored message in query order, or an empty list when none exist.
        Cursor cursor = db.query(DBManager.MSG, new String[]{"content"}, null, null
                , null, null, null
                , null);
        while (cursor.moveToNext()) {
            String msg = cursor.getString(0);
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    public interface OnDBSearchListener {
        void onSearch(ArrayList<KeyBroadBean> list);
    }

    /**
     * Only one listener is kept; a new one replaces the last, and passing null stops delivery.
     */
    public void setOnDBSearchListener(OnDBSearchListener onDBSearchListener) {
        this.onDBSearchListener = onDBSearchListener;
    }

}
