/*
 * SQLiteOpenHelper under a given name and version; subclasses create the tables. The schema has
 * one version so far, so an upgrade has nothing to do.
 */
package com.pritetec.rootsence.bleutils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDBHelper extends SQLiteOpenHelper {

    public BaseDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
