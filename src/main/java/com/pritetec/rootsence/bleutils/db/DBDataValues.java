/*
 * Turns a bean into the ContentValues of a row: each public field under its own name, leaving
 * out _id, the autoincrement key, so every insert adds a new row.
 */
package com.pritetec.rootsence.bleutils.db;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class DBDataValues<T> {
    private T bean;

    public DBDataValues(T bean) {
        this.bean = bean;
    }

    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("_id")) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return values;
    }
}
