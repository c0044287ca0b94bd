package com.common.impl.amazon.https;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Room DAO of the Fire TV tokens: one row per device id, replaced on insert. Every method runs off
 * the main thread, each write in its own transaction.
 */
public final class TokenDaoImpl implements TokenCache.TokenDao {
    private final TokenCache_TokenDatabase_Impl __db;
    private final EntityInsertionAdapter<TokenCache.TokenData> __insertionAdapterOfTokenData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TokenDaoImpl(TokenCache_TokenDatabase_Impl database) {
        this.__db = database;
        this.__insertionAdapterOfTokenData = new EntityInsertionAdapter<TokenCache.TokenData>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `token_data` (`id`,`token`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TokenCache.TokenData entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getToken());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM token_data";
            }
        };
    }

    @Override
    public void insert(TokenCache.TokenData data) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTokenData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotMainThread();
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ArrayList<TokenCache.TokenData> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM token_data", 0);
        __db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            ArrayList<TokenCache.TokenData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new TokenCache.TokenData(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfToken)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
