/*
 * Keeps news items, categories and category subscriptions in a local SQLite database through
 * SQLiteOpenHelper, in three tables whose columns are all TEXT apart from the integer key. Each
 * public method opens the database, runs one insert, query, update or delete, and closes it before
 * returning, so no connection is held between calls. Rows are matched by the string ids news_id
 * and category_id, not by the AUTOINCREMENT id, and the schema does not make those ids unique.
 * Readers map cursor columns to model setters by position, so the CREATE column order, the COLUMNS
 * arrays and the getString indices must stay in step.
 */
package com.fennolor.chotistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fennolor.chotistory.models.CategoryModel;
import com.fennolor.chotistory.models.NewsModel;
import com.fennolor.chotistory.models.SubscribeModel;

import java.util.LinkedList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * here wipes all three tables.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "NewsDb";
    /**
     * These names are used in DROP, DELETE, SELECT, insert and update calls, but onCreate spells
     * the table names out literally, so renaming one here also needs the matching CREATE string
     * changed.
     */
    private static final String TABLE_NEWS = "news";
    private static final String TABLE_CATEGORIES = "categories";
    private static final String TABLE_SUBSCRIBES = "subscribes";


    /**
     * Primary key column shared by all three tables and filled by SQLite on insert.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NEWS_ID = "news_id";
    private static final String KEY_NEWS_TITLE = "news_title";
    private static final String KEY_NEWS_DESCRIPTION = "news_description";
    private static final String KEY_NEWS_CAT_ID = "news_cat_id";
    private static final String KEY_NEWS_CAT_NAME = "news_cat_name";
    private static final String KEY_NEWS_TYPE = "news_type";
    private static final String KEY_NEWS_VIDEO_YOUTUBE = "news_video_youtube";
    private static final String KEY_NEWS_VIDEO_URL = "news_video_url";
    private static final String KEY_NEWS_AUDIO_URL = "news_audio_url";
    private static final String KEY_NEWS_IMAGE = "news_image";
    private static final String KEY_NEWS_DATE = "news_date";
    private static final String KEY_NEWS_VISITED = "news_visited";
    /**
     * Stored as text; getAllNews(true) keeps only rows whose value is exactly the string '1'.
     */
    private static final String KEY_BOOKMARK = "is_bookmark";


    /**
     * category_id and category_name are column names in both the categories and the subscribes
     * tables.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_CATEGORY_SLUG = "category_slug";
    private static final String KEY_CATEGORY_IMAGE = "category_image";
    private static final String KEY_CATEGORY_ORDER = "category_order";
    /**
     * getAllCats filters on this column being '1' and on category_immunity being '0'.
     */
    private static final String KEY_CATEGORY_SHOW_IN_APPTAB = "category_show_in_apptab";
    private static final String KEY_CATEGORY_IMMUNITY = "category_immunity";


    /**
     * The position of each name matches the getString index used in getSingleNews: index 0 is id,
     * 1 is news_id and 13 is is_bookmark.
     */
    private static final String[] COLUMNS_NEWS = {KEY_ID, KEY_NEWS_ID, KEY_NEWS_TITLE, KEY_NEWS_DESCRIPTION, KEY_NEWS_CAT_ID, KEY_NEWS_CAT_NAME, KEY_NEWS_TYPE, KEY_NEWS_VIDEO_YOUTUBE, KEY_NEWS_VIDEO_URL, KEY_NEWS_AUDIO_URL, KEY_NEWS_IMAGE, KEY_NEWS_DATE, KEY_NEWS_VISITED, KEY_BOOKMARK};
    /**
     * Positions match getCat's indices: 0 is id, 1 is category_id and 7 is category_immunity.
     */
    private static final String[] COLUMNS_CATS = {KEY_ID, KEY_CATEGORY_ID, KEY_CATEGORY_NAME, KEY_CATEGORY_SLUG, KEY_CATEGORY_IMAGE, KEY_CATEGORY_ORDER, KEY_CATEGORY_SHOW_IN_APPTAB, KEY_CATEGORY_IMMUNITY};
    private static final String[] COLUMNS_SUBSCRIBES = {KEY_ID, KEY_CATEGORY_ID, KEY_CATEGORY_NAME};


    /**
     * A null cursor factory makes queries return the default cursor type.
     */
    public DBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // This column order also fixes the positions that the SELECT * reads in getAllNews index
        // into, so inserting a column mid-list shifts every later index.
        String CREATE_NEWS_TABLE = "CREATE TABLE news ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "news_id TEXT, "+
                "news_title TEXT," +
                "news_description TEXT," +
                "news_cat_id TEXT," +
                "news_cat_name TEXT," +
                "news_type TEXT," +
                "news_video_youtube TEXT," +
                "news_video_url TEXT," +
                "news_audio_url TEXT," +
                "news_image TEXT," +
                "news_date TEXT,"+
                "news_visited TEXT,"+
                "is_bookmark TEXT)";


        String CREATE_CATS_TABLE = "CREATE TABLE categories ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "category_id TEXT, "+
                "category_name TEXT," +
                "category_slug TEXT," +
                "category_image TEXT," +
                "category_order TEXT," +
                "category_show_in_apptab TEXT," +
                "category_immunity TEXT)";


        // category_id is not unique, so adding the same category twice gives two rows;
        // deleteFromSubscribes then removes both, and isSubscribed still reports true after one is
        // gone.
        String CREATE_SUBSCRIBES_TABLE = "CREATE TABLE subscribes (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_id TEXT, " +
                "category_name TEXT)";

        db.execSQL(CREATE_NEWS_TABLE);
        db.execSQL(CREATE_CATS_TABLE);
        db.execSQL(CREATE_SUBSCRIBES_TABLE);
    }

    /**
     * Ignores oldVersion and newVersion: every version bump drops all news, categories and
     * subscriptions, then onCreate rebuilds the tables empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_SUBSCRIBES);
        this.onCreate(db);
    }

    public void addNews(NewsModel news){

        Log.d("addNewsToDb", news.toString());

        // getWritableDatabase triggers onCreate or onUpgrade on first open if the file is missing
        // or older than DATABASE_VERSION.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The model's id is not put, so SQLite assigns the next AUTOINCREMENT key, and no check
        // for an existing news_id is made here; existNews is the way to avoid duplicate rows.
        values.put(KEY_NEWS_ID, news.getNewsId());
        values.put(KEY_NEWS_TITLE, news.getNewsTitle());
        values.put(KEY_NEWS_DESCRIPTION, news.getNewsDescription());
        values.put(KEY_NEWS_CAT_ID, news.getNewsCatId());
        values.put(KEY_NEWS_CAT_NAME, news.getNewsCatName());
        values.put(KEY_NEWS_TYPE, news.getNewsType());
        values.put(KEY_NEWS_VIDEO_YOUTUBE, news.getNewsVideoYoutube());
        values.put(KEY_NEWS_VIDEO_URL, news.getNewsVideoUrl());
        values.put(KEY_NEWS_AUDIO_URL, news.getNewsAudioUrl());
        values.put(KEY_NEWS_IMAGE, news.getNewsImage());
        values.put(KEY_NEWS_DATE, news.getNewsDate());
        values.put(KEY_NEWS_VISITED, news.getNewsVisited());
        values.put(KEY_BOOKMARK, news.getIsBookmark());

        try {
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and the
            // result is dropped, so a failed insert passes silently.
            db.insert(TABLE_NEWS, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Looks up by news_id, the string stored in the row, not by the AUTOINCREMENT id. Only the
     * first matching row is read; with no row for this news_id the result is null.
     */
    public NewsModel getSingleNews(String newsID){
        // In the usual case this returns the same writable connection that getWritableDatabase
        // would.
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_NEWS, // a. table
                        COLUMNS_NEWS, // b. column names
                        " news_id = ?", // c. selections
                        new String[] { newsID }, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // Created before the read and replaced by null when the cursor is empty, so callers must
        // check for null.
        NewsModel news = new NewsModel();

        try{
            // 3. read the first row into the model
            if (cursor.moveToFirst()) {

                // Index 0 (id) is not read, so unlike the models from getAllNews this one has no
                // id set.
                news.setNewsId(cursor.getString(1));
                news.setNewsTitle(cursor.getString(2));
                news.setNewsDescription(cursor.getString(3));
                news.setNewsCatId(cursor.getString(4));
                news.setNewsCatName(cursor.getString(5));
                news.setNewsType( cursor.getString(6));
                news.setNewsVideoYoutube( cursor.getString(7));
                news.setNewsVideoUrl( cursor.getString(8));
                news.setNewsAudioUrl( cursor.getString(9));
                news.setNewsImage( cursor.getString(10));
                news.setNewsDate( cursor.getString(11));
                news.setNewsVisited( cursor.getString(12));
                news.setIsBookmark( cursor.getString(13));
            } else {
                news = null;
            }
        } finally {
            cursor.close();
        }

        db.close();

        Log.d("getSingleNews", String.valueOf(news));

        return news;
    }

    public List<NewsModel> getAllNews(boolean isBookmark) {
        List<NewsModel> news = new LinkedList<NewsModel>();

        // SELECT * returns columns in the table's physical order from onCreate, which is what the
        // fixed indices below rely on.
        String query = "SELECT  * FROM " + TABLE_NEWS;
        // Without the flag every news row is returned; with it, a row stored with is_bookmark
        // "true" or 1 as text "1.0" would not match the literal '1'.
        if (isBookmark) query += " WHERE is_bookmark = '1'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        try {
            // 3. go over each row, build a news model and add it to list
            if (cursor.moveToFirst()) {
                // moveToFirst guards the do-while, so an empty table gives an empty list instead
                // of reading a missing row.
                do {
                    NewsModel newsModel = new NewsModel();

                    // The integer key comes back as text and is parsed, e.g. "7" becomes 7.
                    newsModel.setId(Integer.valueOf(cursor.getString(0)));
                    newsModel.setNewsId( cursor.getString(1));
                    newsModel.setNewsTitle( cursor.getString(2));
                    newsModel.setNewsDescription( cursor.getString(3));
                    newsModel.setNewsCatId( cursor.getString(4));
                    newsModel.setNewsCatName( cursor.getString(5));
                    newsModel.setNewsType( cursor.getString(6));
                    newsModel.setNewsVideoYoutube( cursor.getString(7));
                    newsModel.setNewsVideoUrl( cursor.getString(8));
                    newsModel.setNewsAudioUrl( cursor.getString(9));
                    newsModel.setNewsImage( cursor.getString(10));
                    newsModel.setNewsDate( cursor.getString(11));
                    newsModel.setNewsVisited( cursor.getString(12));
                    newsModel.setIsBookmark( cursor.getString(13));

                    // Add news model to list
                    news.add(newsModel);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        Log.d("getAllNews()", news.toString());
        db.close();
        return news;
    }

    /**
     * Removes every row but keeps the table; SQLite does not reset the AUTOINCREMENT counter this
     * way, so new rows keep counting from the last id used.
     */
    public void truncateTableNews(){
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "delete from "+TABLE_NEWS;
            db.execSQL(query);
        } finally {
            db.close();
        }

    }

    /**
     * True when at least one row has this news_id; duplicates still count as a single true.
     */
    public boolean existNews(String newsID){
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM "+TABLE_NEWS+" WHERE news_id = ?";
        boolean exist;
        Cursor cursor = null;
        try{
            // String.valueOf turns a null newsID into the text "null", so the query matches a row
            // stored with that text instead of failing on a null bind argument.
            cursor = db.rawQuery(query, new String[] { String.valueOf(newsID) });

            if(cursor.getCount() > 0){
                exist = true;
            } else { exist = false; }

        } catch (Throwable e) {
            // Closes the cursor before rethrowing so a failure while counting does not leave it
            // open.
            cursor.close();
            throw e;
        }

        cursor.close();
        db.close();
        Log.d("existNews", String.valueOf(exist));
        return exist;
    }

    /**
     * Deletes every row carrying this news_id, so duplicates inserted by repeated addNews calls
     * all go at once.
     */
    public void deleteNewsSingle(String newsID){
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.delete(TABLE_NEWS,
                    "news_id = ?",
                    new String[] { newsID });
        } finally {
            db.close();
        }
        Log.d("deleted Single News=", newsID);

    }

    /**
     * The row is found by the model's news_id, which is therefore never itself changed; when no
     * row matches, update affects zero rows and nothing is inserted.
     */
    public void updateNewsSingle(NewsModel news) {
        Log.d("UpdateNewsSingle", news.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        // Every column except id and news_id is overwritten, so null fields in the model clear the
        // stored values.
        values.put(KEY_NEWS_TITLE, news.getNewsTitle());
        values.put(KEY_NEWS_DESCRIPTION, news.getNewsDescription());
        values.put(KEY_NEWS_CAT_ID, news.getNewsCatId());
        values.put(KEY_NEWS_CAT_NAME, news.getNewsCatName());
        values.put(KEY_NEWS_TYPE, news.getNewsType());
        values.put(KEY_NEWS_VIDEO_YOUTUBE, news.getNewsVideoYoutube());
        values.put(KEY_NEWS_VIDEO_URL, news.getNewsVideoUrl());
        values.put(KEY_NEWS_AUDIO_URL, news.getNewsAudioUrl());
        values.put(KEY_NEWS_IMAGE, news.getNewsImage());
        values.put(KEY_NEWS_DATE, news.getNewsDate());
        values.put(KEY_NEWS_VISITED, news.getNewsVisited());
        values.put(KEY_BOOKMARK, news.getIsBookmark());

        try {
            // 3. updating row
            db.update(TABLE_NEWS, values, KEY_NEWS_ID + " = ?", new String[] { String.valueOf(news.getNewsId()) });
        } finally {
            db.close();
        }

    }

    // -----------------------------------------------------------------------------
    // ----------------------------CATS START----------------------------------------
    // -----------------------------------------------------------------------------

    public void addCat(CategoryModel cat){

        // Like addNews, inserts unconditionally; existCat tells whether a category_id is already
        // present.
        Log.d("addCatToDb", cat.toString());

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_CATEGORY_ID, cat.getCategoryId());
        values.put(KEY_CATEGORY_NAME, cat.getCategoryName());
        values.put(KEY_CATEGORY_SLUG, cat.getCategorySlug());
        values.put(KEY_CATEGORY_IMAGE, cat.getCategoryImage());
        values.put(KEY_CATEGORY_ORDER, cat.getCategoryOrder());
        values.put(KEY_CATEGORY_SHOW_IN_APPTAB, cat.getCategoryShowInApptab());
        values.put(KEY_CATEGORY_IMMUNITY, cat.getCategoryImmunity());

        try {
            db.insert(TABLE_CATEGORIES, null, values);
        } finally {
            db.close();
        }
    }

    /**
     * Reads only the first row with this category_id. Index 0 (id) is skipped, so the model's id
     * is not filled in. With no row for this category_id the result is null.
     */
    public CategoryModel getCat(String catID){
        // Queries by category_id with a bound argument, so the value is not spliced into the SQL
        // text.
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor =
                db.query(TABLE_CATEGORIES, // a. table
                        COLUMNS_CATS, // b. column names
                        " category_id = ?", // c. selections
                        new String[] { catID }, // d. selections args
                        null, // e. group by
                        null, // f. having
                        null, // g. order by
                        null); // h. limit

        // Set to null when no row matches, as the method comment states.
        CategoryModel category = new CategoryModel();

        try{
            // 3. read the first row into the model
            if (cursor.moveToFirst()) {

                category.setCategoryId( cursor.getString(1));
                category.setCategoryName( cursor.getString(2));
                category.setCategorySlug( cursor.getString(3));
                category.setCategoryImage( cursor.getString(4));
                category.setCategoryOrder( cursor.getString(5));
                category.setCategoryShowInApptab( cursor.getString(6));
                category.setCategoryImmunity( cursor.getString(7));

            } else {
                category = null;
            }
        } finally {
            cursor.close();
        }

        db.close();
        Log.d("getCat", String.valueOf(category));

        return category;
    }

    /**
     * The two filters are not complements: true keeps rows with category_show_in_apptab '1', false
     * keeps rows with category_immunity '0'. A category with '1' and '1' appears only for true;
     * one with '0' and '1' appears in neither list.
     */
    public List<CategoryModel> getAllCats(boolean showAtApptab) {
        List<CategoryModel> cats = new LinkedList<CategoryModel>();

        String query = "SELECT  * FROM " + TABLE_CATEGORIES;
        if (showAtApptab) query += " WHERE category_show_in_apptab = '1'";
        else query += " WHERE category_immunity = '0'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        try {
            // 3. go over each row, build a category and add it to list
            if (cursor.moveToFirst()) {
                // Each row becomes a new CategoryModel, so the list holds independent objects in
                // the order SQLite returns them, which is not sorted by category_order.
                do {
                    CategoryModel category = new CategoryModel();

                    // As in getAllNews, the text form of the integer key is parsed, e.g. "12"
                    // becomes 12.
                    category.setId(Integer.valueOf(cursor.getString(0)));
                    category.setCategoryId(cursor.getString(1));
                    category.setCategoryName(cursor.getString(2));
                    category.setCategorySlug(cursor.getString(3));
                    category.setCategoryImage(cursor.getString(4));
                    category.setCategoryOrder(cursor.getString(5));
                    category.setCategoryShowInApptab(cursor.getString(6));
                    category.setCategoryImmunity(cursor.getString(7));

                    // Add category to list
                    cats.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        Log.d("getAllCats()", cats.toString());

        db.close();
        return cats;
    }

    /**
     * Clears all categories but leaves the subscribes table alone, so subscriptions can point at
     * category_ids that no longer exist.
     */
    public void truncateTableCats(){
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "delete from "+TABLE_CATEGORIES;
            db.execSQL(query);
        } finally {
            db.close();
        }

    }

    /**
     * Counts matching rows only to test for more than zero; a null catId becomes the text "null"
     * through String.valueOf.
     */
    public boolean existCat(String catId){
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM "+TABLE_CATEGORIES+" WHERE category_id = ?";
        boolean exist;
        Cursor cursor = null;
        try{
            cursor = db.rawQuery(query, new String[] { String.valueOf(catId) });

            if(cursor.getCount() > 0){
                exist = true;
            } else { exist = false; }

        } catch (Throwable e) {
            // Closes the cursor when counting throws, then passes the same exception on.
            cursor.close();
            throw e;
        }

        cursor.close();
        db.close();
        Log.d("existCat", String.valueOf(exist));
        return exist;
    }

    /**
     * Removes only rows in categories; a subscription with the same category_id stays until
     * deleteFromSubscribes is called.
     */
    public void deleteCat(String catID){
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.delete(TABLE_CATEGORIES,
                    "category_id = ?",
                    new String[] { catID });
        } finally {
            db.close();
        }
        Log.d("deleted cat=", catID);
    }

    /**
     * Matches on category_id and rewrites all other category columns from the model, leaving
     * category_id and id unchanged; no row is created when none matches.
     */
    public void updateCat(CategoryModel cat) {
        Log.d("updateCat", cat.toString());

        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create ContentValues to add key "column"/value
        ContentValues values = new ContentValues();

        values.put(KEY_CATEGORY_NAME, cat.getCategoryName());
        values.put(KEY_CATEGORY_SLUG, cat.getCategorySlug());
        values.put(KEY_CATEGORY_IMAGE, cat.getCategoryImage());
        values.put(KEY_CATEGORY_ORDER, cat.getCategoryOrder());
        values.put(KEY_CATEGORY_SHOW_IN_APPTAB, cat.getCategoryShowInApptab());
        values.put(KEY_CATEGORY_IMMUNITY, cat.getCategoryImmunity());

        try {
            // 3. updating row
            db.update(TABLE_CATEGORIES, values, KEY_CATEGORY_ID + " = ?", new String[] { String.valueOf(cat.getCategoryId()) });
        } finally {
            db.close();
        }
    }

    // -----------------------------------------------------------------------------
    // ----------------------------CATS END-----------------------------------------
    // -----------------------------------------------------------------------------
    // --------------------------- SUBSCRIBES START -------------------------------

    public void addToSubscribes(SubscribeModel subscribeModel){
        // Inserts a row even when the category_id is already subscribed; isSubscribed is the check
        // that prevents a second row.
        Log.d("addCatToSubscribes", subscribeModel.toString());

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_CATEGORY_ID, subscribeModel.getCategoryId());
        values.put(KEY_CATEGORY_NAME, subscribeModel.getCategoryName());

        try {
            db.insert(TABLE_SUBSCRIBES, null, values);
        } finally {
            db.close();
        }
    }


    /**
     * Deletes every subscription row with this category_id, including duplicates.
     */
    public void deleteFromSubscribes(String catID){
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.delete(TABLE_SUBSCRIBES,
                    "category_id = ?",
                    new String[] { catID });
        } finally {
            db.close();
        }

        Log.d("deleted cat from subsc", catID);

    }

    /**
     * Empties subscriptions only; news and categories are untouched.
     */
    public void truncateTableSubscribes(){
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "delete FROM "+TABLE_SUBSCRIBES;
            db.execSQL(query);
        } finally {
            db.close();
        }

    }

    /**
     * True when at least one subscription row has this category_id; it does not look at the
     * categories table, so a deleted category can still read as subscribed.
     */
    public boolean isSubscribed(String catId){
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM "+TABLE_SUBSCRIBES+" WHERE category_id = ?";
        boolean exist;
        Cursor cursor = null;
        try{
            // As in existCat, String.valueOf makes a null catId match the stored text "null"
            // rather than throw.
            cursor = db.rawQuery(query, new String[] { String.valueOf(catId) });

            if(cursor.getCount() > 0){
                exist = true;
            } else { exist = false; }

        } catch (Throwable e) {
            cursor.close();
            throw e;
        }

        cursor.close();
        db.close();
        Log.d("isSubscribed", String.valueOf(exist));
        return exist;

    }

}
