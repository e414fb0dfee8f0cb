/*
 * Opens a prebuilt SQLite database shipped as an app asset and runs every query the screens need
 * against it. CreateDataBase must run before any query: when checkDataBase cannot open the file at
 * DB_PATH + DB_NAME, the helper creates an empty database there and copyDataBase overwrites it
 * with the asset bytes. The getters read the categories, subCategories and hashtags tables into
 * arrays or strings. The myCustomTag methods insert, edit, delete and read user-made lists. Each
 * of them opens the helper's database and closes it at the end of its normal path.
 */
package com.melvatec.hashtagscool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class HDbDataHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    static String DB_PATH ;
    /**
     * Serves as the helper's database name, the file name under DB_PATH and the asset name that
     * copyDataBase reads, so the asset must carry exactly this name.
     */
    static String DB_NAME = "hashtag";
    /**
     * Set only by openDataBase and released in close; the query methods open their own handle
     * through the helper instead.
     */
    SQLiteDatabase myDatabase;
    final Context myContext;

    public HDbDataHelper(Context context) {
        super(context, DB_NAME, null , 1);
        // The parent of the files directory is the app's data directory, so this is its databases
        // subfolder.
        DB_PATH = context.getFilesDir().getParent() + "/databases/";
        this.myContext = context;
    }

    public void CreateDataBase() {
        boolean dbExist = checkDataBase();
        if(!dbExist) {
            // Opening through the helper makes the databases directory and an empty file exist, so
            // the FileOutputStream in copyDataBase can open that path and overwrite the file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch(Exception e) {
                // copyDataBase wraps any copy failure, and this turns it into an Error, which
                // catch (Exception) blocks in callers do not intercept.
                throw new Error("Veritabanı kopyalanamıyor.");
            }
        }
    }

    boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // A read-only open without the create flag fails when the file is absent; the
            // exception is swallowed so that case yields false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch(Exception e) {}

        if(checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    void copyDataBase() {
        try {
            //Open your local db as the input stream
            InputStream myInput = myContext.getAssets().open(DB_NAME);

            // Path to the just created empty db
            String outFileName = DB_PATH+ DB_NAME;

            //Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, so a last chunk of 300 bytes is not padded to 1024.
            while ((length = myInput.read(buffer))>0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myInput.close();
            myOutput.close();
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void openDataBase() {
        myDatabase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if(myDatabase != null && myDatabase.isOpen())
            myDatabase.close();
        super.close();
    }

    /**
     * No tables are created here, so a database the helper makes without the asset copy is empty
     * and queries against it fail.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Returns one {_id, category_name} row per category. A first query only counts rows to size
     * the array, so 4 categories give a 4x2 array, and a second query fills it. On any exception
     * the empty or partly filled array is returned.
     */
    public String[][] getACat() {
        String[][] database_veri_tablosu = {};
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor crCount = db.rawQuery("SELECT category_name FROM categories",null);
            database_veri_tablosu = new String[crCount.getCount()][2];
            crCount.close();

            Cursor c = db.rawQuery("SELECT * FROM categories", null);
            int i = 0;
            while (c.moveToNext()) {
                for (int y=0; y<2; y++) {
                    if(y==0) {
                        database_veri_tablosu[i][0] = c.getString(c.getColumnIndex("_id"));
                    } else if(y>0) {
                        database_veri_tablosu[i][1] = c.getString(c.getColumnIndex("category_name"));
                    }
                }
                i++;
            }
            db.close() ;
            c.close();
        }catch (Exception e) { };
        return database_veri_tablosu;

    }

    /**
     * Uses the same two-query pattern as getACat and returns {_id, subCategory_name} rows.
     * category_id is pasted unquoted into the SQL, so it must be a numeric string such as "3"; an
     * empty one makes the query throw, and {} is returned.
     */
    public String[][] getSubCategory(String category_id) {
        String[][] db_veri_tablosu = {};
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor subcrCount = db.rawQuery("SELECT * FROM subCategories where category_id="+category_id,null);
            db_veri_tablosu = new String[subcrCount.getCount()][2];
            subcrCount.close();

            Cursor c = db.rawQuery("SELECT * FROM subCategories where category_id="+category_id, null);
            int j=0;
            while (c.moveToNext()) {
                for (int u =0; u<2; u++){
                    if(u==0) {
                        db_veri_tablosu[j][0] = c.getString(c.getColumnIndex("_id"));
                    } else if (u>0) {
                        db_veri_tablosu[j][1] = c.getString(c.getColumnIndex("subCategory_name"));
                    }
                }
                j++;
            }

            db.close() ;
            c.close();
        }catch (Exception e) {  };
        return db_veri_tablosu;

    }

    public String[][] getCatSearchData(String word) {

        String[][] database_veri_tablosu = {};
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String[] columns = {"_id","subCategory_name"};
            // word is bound inside %...%, so it matches as a substring, and any % or _ it contains
            // act as wildcards; the one cursor both sizes and fills the {_id, subCategory_name}
            // array.
            Cursor cSearch = db.query("subCategories", columns, "subCategory_name like ?", new String[]{"%"+word+"%"}, null, null, null);
            database_veri_tablosu = new String[cSearch.getCount()][2];

            int i = 0;
            while (cSearch.moveToNext()) {
                for (int y=0; y<2; y++) {
                    if(y==0)
                        database_veri_tablosu[i][0] = cSearch.getString(cSearch.getColumnIndex("_id"));
                    else
                        database_veri_tablosu[i][1] = cSearch.getString(cSearch.getColumnIndex("subCategory_name"));
                }
                i++;
            }

            db.close() ;
            cSearch.close();
        }catch (Exception e) { };
        return database_veri_tablosu;

    }

    /**
     * Returns each single tag that contains word, with its # restored, from every hashtags row
     * matching %word%. The same query runs twice because the result size must be known first: the
     * first cursor counts matching pieces, and the second fills an array of exactly that size.
     * Nothing here is caught, so query errors reach the caller.
     */
    public String[] getHashtagSearchData(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"hashtags"};
        Cursor cSearch = db.query("hashtags", columns, "hashtags like ?", new String[]{"%"+word+"%"}, null, null, null);

        int countHashtagSearch = cSearch.getCount();
        String[] hashtagDatas = new String[countHashtagSearch];

        Cursor cSearch2 = db.query("hashtags", columns, "hashtags like ?", new String[]{"%"+word+"%"}, null, null, null);

        int  countHashtagSearch2 = cSearch2.getCount();
        String[] hashtagDatas2 = new String[countHashtagSearch2];

        int i = 0;
        int searchCount=0;
        while (cSearch.moveToNext()){

            hashtagDatas[i] = cSearch.getString(cSearch.getColumnIndex("hashtags"));

            // Text that starts with # splits into an empty first piece: "#love#lovely#fun" gives
            // "", "love", "lovely", "fun", and for word "lov" the count rises by 2.
            String[] hastagsArr = hashtagDatas[i].split("#");

            for (int k=0; k < hastagsArr.length; k++) {
                // contains is case-sensitive while LIKE ignores ASCII case, so a matched row may
                // add nothing; an empty word matches every piece, including the empty one.
                if (hastagsArr[k].contains(word)) {
                    searchCount++;
                }
            }

            i++;
        }

        String[] hashtagsArray = new String[searchCount];

        int y=0;
        int searchCount2=0;
        while (cSearch2.moveToNext()){

            hashtagDatas2[y] = cSearch2.getString(cSearch2.getColumnIndex("hashtags"));

            String[] hastagsArr = hashtagDatas2[y].split("#");

            for (int k=0; k < hastagsArr.length; k++) {
                if (hastagsArr[k].contains(word)) {
                    // This must use the same test as the counting pass or the array size would not
                    // match; the pieces above become "#love" and "#lovely".
                    hashtagsArray[searchCount2] = "#" + hastagsArr[k];
                    searchCount2++;
                }
            }

            y++;
        }
        db.close() ;
        cSearch.close();
        cSearch2.close();

        return hashtagsArray;
    }

    /**
     * Returns the hashtags text for one subcategory, or "" when there is none. With several rows
     * the loop keeps overwriting, so the row that sorts last in ascending order is returned.
     */
    public String getHashtags(String subCategory_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = {"hashtags"};
        Cursor cHashtag = db.query("hashtags", columns, "subCategory_id=?", new String[]{subCategory_id}, null, null, "hashtags ASC");
        String hashtagWords = "";
        while (cHashtag.moveToNext()){
            hashtagWords  = cHashtag.getString(cHashtag.getColumnIndex("hashtags"));
        }
        cHashtag.close();
        db.close() ;
        return hashtagWords;
    }

    /**
     * Returns one row per saved custom tag list as {_id, tag_title}; on any exception it returns
     * the empty array, or whatever rows were filled before the failure.
     */
    public String[][] getMyCustomTags() {
        String[][] database_veri_tablosu = {};
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor c = db.rawQuery("SELECT _id, tag_title FROM myCustomTag", null);
            database_veri_tablosu = new String[c.getCount()][2];
            int i = 0;
            while (c.moveToNext()) {
                database_veri_tablosu[i][0] = c.getString(c.getColumnIndex("_id"));
                database_veri_tablosu[i][1] = c.getString(c.getColumnIndex("tag_title"));
                i++;
            }
            db.close() ;
            c.close();
        }catch (Exception e) { };
        return database_veri_tablosu;

    }

    /**
     * Adds a row with the title, the tag text and, as UUID, the string returned by
     * MyCustomTag.setDeviceUUID. bindString rejects null with IllegalArgumentException, so both
     * arguments must be non-null.
     */
    public void insertMyCustomTag(String tagTitle,String customTags){
        MyCustomTag myCustomTag = new MyCustomTag();
        SQLiteDatabase db = this.getWritableDatabase();
        String table_name = "myCustomTag";
        SQLiteStatement sqLiteStatement = db.compileStatement("INSERT INTO "+ table_name +" (tag_title,mycustom_tags,UUID)"+
                "  VALUES (?,?,?) ");

        sqLiteStatement.bindString(1,tagTitle);
        sqLiteStatement.bindString(2,customTags);
        sqLiteStatement.bindString(3,myCustomTag.setDeviceUUID(myContext));
        sqLiteStatement.executeInsert();
        db.close() ;
    }

    public void deleteMyCustomTag(int MyCustomTagId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(MyCustomTagId)};
        db.delete("myCustomTag", whereClause, whereArgs);
        db.close() ;

    }

    /**
     * Rewrites the title and tags of the row with this _id; an unknown id updates nothing.
     */
    public void editMyCustomTag(int MyCustomTagId ,String tag_title,String mycustom_tags) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put("tag_title",tag_title);
        val.put("mycustom_tags",mycustom_tags);
        db.update("myCustomTag", val, "_id="+MyCustomTagId, null);
        db.close() ;
    }

    /**
     * Returns {tag_title, mycustom_tags} from the first matching row, or a two-slot array of nulls
     * when no row matches.
     */
    public String[] getMyCustomTag(int MyCustomTagId){

        SQLiteDatabase db = this.getReadableDatabase();

        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(MyCustomTagId)};
        String[] columns = {"tag_title,mycustom_tags"};
        Cursor cursor = db.query("myCustomTag", columns, whereClause, whereArgs, null, null, null);
        String[] MyCustomTagArray = new String[2];
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String tag_title = cursor.getString(cursor.getColumnIndex("tag_title"));
            String mycustom_tags = cursor.getString(cursor.getColumnIndex("mycustom_tags"));
            MyCustomTagArray = new String[]{tag_title, mycustom_tags};
        }
        cursor.close();
        db.close() ;
        return MyCustomTagArray;
    }

    /**
     * Returns the subCategory_name for this _id, or "" when none matches; Hashtags sets it on its
     * SubCategoryName text view.
     */
    public String getsubCategoryName(String subCategory_id){

        SQLiteDatabase db = this.getReadableDatabase();

        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(subCategory_id)};
        String[] columns = {"subCategory_name"};
        Cursor cursor = db.query("subCategories", columns, whereClause, whereArgs, null, null, null);
        String subCategory_name="";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            subCategory_name = cursor.getString(cursor.getColumnIndex("subCategory_name"));
        }
        cursor.close();
        db.close() ;
        return subCategory_name;
    }

}
