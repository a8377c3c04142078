/*
 * Opens the app database under a fixed name and version, using the application instance when no
 * context is given. In onCreate it runs the create statements for the edit, chat list and message
 * tables; per-save chat tables are added later by DBSingle.
 */
package com.pritetec.rootsence.bleutils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pritetec.rootsence.bleutils.base.BaseApplication;

public class DBHelper extends BaseDBHelper {

    private static final String DBNAME = "ble_utils_db";
    private static final int VERSION = 1;

    public DBHelper() {
        this(BaseApplication.getInstance(), DBNAME, VERSION);
    }

    public DBHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBManager.createEditData);
        db.execSQL(DBManager.createChatList);
        db.execSQL(DBManager.createMsg);
    }
}
