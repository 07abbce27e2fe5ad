/*
 * Wraps a SQLite database file, opened through the SQLDroid JDBC driver, that holds users, a
 * license key, name-value settings and per-table id counters. The shared instance from getInstance
 * brings the schema up to date when it is built: it compares the stored DBVersion setting with
 * DB_VERSION and, if they differ, creates missing tables, adds missing columns and stores the new
 * version. Each data method builds one SQL string from its arguments, quoting text with
 * formatSqlText and hashing passwords with formatSqlPassword, then opens a connection, runs the
 * SQL and closes it. Reads return rows as maps from column name to text, or single strings. SQL
 * errors are printed, and the method returns null, -1, an empty result or nothing.
 */
package com.calvafen.attendancev2.object;

import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

public class CDBManager {
    /**
     * Stored in SetMisc under the name DBVersion. Any stored value other than this one, compared
     * without regard to case, reruns every table upgrade on the next construction. A new column
     * added to a field array below is only created after this value changes.
     */
    private static final String DB_VERSION			= "20150217";
    /**
     * Lazily created instance returned by getInstance. The constructor is public, so other
     * instances can still be made, and each one runs Initialize again.
     */
    private static CDBManager m_DBManager 		= null;

    /* Constants */
    private final String STARTING_TRANS			= "1";
    /**
     * Loaded by name in Initialize so the driver registers itself with DriverManager before any
     * jdbc:sqlite URL is opened.
     */
    private final String SQLDROID_DRIVER 		= "org.sqldroid.SQLDroidDriver";

    
    /* Table structures */
    private final String[] SetUser_FIELD_NAME 		= {"UserNo TEXT", "UserFirstName TEXT", "UserLastName TEXT", "UserPassword TEXT", "UserGroupCode TEXT", "Photo TEXT", "Photo2 TEXT", "PageId TEXT", "PageId2 TEXT"};
    
    /**
     * Single-column table. updateLicenseKey and retrieveLicense treat it as holding at most one
     * meaningful row.
     */
    private final String[] SetLicense_FIELD_NAME 	= {"License TEXT"};
    /**
     * Name-value store. DBVersion is kept here, so Initialize must create this table before the
     * version can be written.
     */
    private final String[] SetMisc_FIELD_NAME = {"MiscName TEXT", "MiscValue TEXT "};

    /**
     * Construction checks and upgrades the database file, so it performs disk I/O and needs the
     * storage path to be available.
     */
    public CDBManager() {
        Initialize();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static CDBManager getInstance() {
        if (m_DBManager == null) {
            m_DBManager = new CDBManager();
        }
        return m_DBManager;
    }

    // ==============================================================================
    // PUBLIC STATIC METHODS
    // ==============================================================================
    public static String formatSqlDate(Calendar value) {
        String ret = null;
        // A null Calendar becomes the bare SQL keyword NULL, without quotes, so the result can be
        // spliced straight into a statement.
        if (value == null) {
            ret = "NULL";
        } else {
            SimpleDateFormat sdf;
            // The pattern depends on which Calendar fields are marked as set. Date fields alone
            // give yyyy-MM-dd, an hour alone gives HH:mm:ss, and both or neither give the full
            // timestamp.
            if (value.isSet(Calendar.YEAR) && value.isSet(Calendar.HOUR_OF_DAY)) {
                // With Date and Time
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            } else if (value.isSet(Calendar.YEAR)) {
                // With Date Only
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            } else if (value.isSet(Calendar.HOUR_OF_DAY)) {
                // With Time Only
                sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
            } else {
                // With Date and Time
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            }

            // The formatted text is wrapped in single quotes so it reads as an SQL string literal,
            // for example '08:30:00' for a time-only value.
            ret = "'" + sdf.format(value.getTime()) + "'";
        }

        return ret;
    }

    /* Supply with the format of date and time */
    public static Date getSqlDate(String value) {
        Date ret = null;

        SimpleDateFormat sdf;

        // The pattern is chosen from the separators present. For example, "08:30:00" has ':' but
        // no '-', so it is parsed as a time only. The value must not be null, because contains
        // would throw a NullPointerException.
        if (value.contains("-") && value.contains(":")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        } else if (value.contains("-")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        } else if (value.contains(":")) {
            sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        } else {
            // A string with neither '-' nor ':' falls back to the full pattern. That pattern needs
            // both separators, so parsing fails and null is returned.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }

        // A ParseException or any other error is swallowed, so the caller gets null for text it
        // cannot read.
        try {
            ret = sdf.parse(value);

        } catch (Exception e) {
        }

        return ret;
    }

    // ==============================================================================
    // PRIVATE METHODS
    // ==============================================================================
    private void Initialize() {
        try {
            // If the driver class is missing, the error is only printed. Every later getConnection
            // call then fails with an SQLException that each method catches.
            Class.forName(SQLDROID_DRIVER);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Check and perform upgrades

        String dbVersion = retrieveMiscByMiscName("DBVersion");
        System.out.println("DBVersion = " + dbVersion);

        if (dbVersion == null || !dbVersion.equalsIgnoreCase(DB_VERSION)) {
            // SetMisc is upgraded before updateMiscByMiscNameMiscValue runs, because that call
            // reads and writes SetMisc. The version is written only after all three upgrades have
            // been attempted.
            upgradeSetLicenseTable();
            upgradeSetUserTable();
            upgradeSetMiscTable();

            updateMiscByMiscNameMiscValue("DBVersion", DB_VERSION);
        }
    }

    /**
     * The three upgrade methods follow the same steps: create the table from its field array if it
     * is absent, then try to add every column. On an existing table, columns that are already
     * present fail and are skipped.
     */
    private void upgradeSetMiscTable() {
        String TABLE_NAME = "SetMisc";
        if (!checkTableExist(TABLE_NAME)) {
            createTable(TABLE_NAME, SetMisc_FIELD_NAME);
        }
        addColumns(SetMisc_FIELD_NAME, TABLE_NAME);
    }

    private void upgradeSetLicenseTable() {
        String TABLE_NAME = "SetLicense";
        if (!checkTableExist(TABLE_NAME)) {
            createTable(TABLE_NAME, SetLicense_FIELD_NAME);
        }
        addColumns(SetLicense_FIELD_NAME, TABLE_NAME);
    }

    private void upgradeSetUserTable() {
        String TABLE_NAME = "SetUser";
        if (!checkTableExist(TABLE_NAME)) {
            createTable(TABLE_NAME, SetUser_FIELD_NAME);
        }
        addColumns(SetUser_FIELD_NAME, TABLE_NAME);
    }

    /**
     * Asks the driver's metadata for tables matching the name. Any returned row counts as
     * existing. A connection or query error is printed and reported as false, which leads to a
     * CREATE TABLE attempt.
     */
    private boolean checkTableExist(String tableName) {
        boolean ret = false;

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            DatabaseMetaData md = connection.getMetaData();
            // The name is passed as a metadata search pattern, so characters such as '_' or '%' in
            // it act as wildcards rather than literal characters.
            ResultSet rs = md.getTables(null, null, tableName, null);

            if (rs.next()) {
                // Table exists

                ret = true;
            } else {
                ret = false;
            }

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Builds the JDBC URL for Attendance.db inside the directory given by
     * CStorageUtil.getStoragePath(). Every data method reopens this URL rather than keeping one
     * connection.
     */
    private String getDbPath() {
        return "jdbc:sqlite:" + CStorageUtil.getStoragePath() + "/Attendance.db";
    }

    /**
     * Runs one update statement on an open statement, printing and swallowing any SQLException.
     */
    private void executeScript(Statement statement, String input) {
        try {
            statement.executeUpdate(input);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

// ======================================================================================
// Data Manipulation Methods
// ======================================================================================

    private void createTable(String tableName, String[] fields) {
        // Joins the field definitions with commas. For example, SetMisc gives "CREATE TABLE
        // SetMisc (MiscName TEXT, MiscValue TEXT )". The table name and fields are inserted
        // unquoted.
        String sql = "CREATE TABLE " + tableName + " (";

        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sql += ", ";
            }

            sql += fields[i];
        }

        sql += ")";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);
            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues one ALTER TABLE ... ADD per non-empty entry. SQLite accepts one added column per
     * statement, which is why the entries are not combined.
     */
    private boolean addColumns(String[] columns, String tableName) {
        String column = null;
        boolean success = true;

        Connection connection = null;
        Statement statement = null;

        try {
            // If opening the connection fails, statement stays null. Each column attempt then
            // throws inside its own ignored catch, and the final close is skipped in the same way.
            connection = DriverManager.getConnection(getDbPath());
            statement = connection.createStatement();
        } catch (Exception e) {
        }

        for (int i = 0; i < columns.length; i++) {
            column = columns[i];
            if (column == null || column.equals("")) {
                continue;
            }

            String sql = "ALTER TABLE " + tableName;

            sql += " ADD " + column;

            // Failures (e.g. column already present) are ignored
            try {
                statement.executeUpdate(sql);
            } catch (Exception e) {
            }
        }

        try {
            connection.close();
            statement.close();
        } catch (Exception e) {
        }

        return success;
    }

    /**
     * Produces an SQL text literal by doubling embedded single quotes. For example, O'Neil becomes
     * 'O''Neil', and null becomes the unquoted keyword null.
     */
    private String formatSqlText(String value) {
        return value == null ? "null" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Passwords are stored and compared as the hex SHA-256 digest of their text, never as the text.
     */
    private String formatSqlPassword(String value) {
        if (value == null) {
            return formatSqlText(null);
        }
        String hex = "";
        try {
            // SHA-256 yields 32 bytes and each byte is written as two lowercase hex digits. The
            // stored value is always 64 characters, so equal passwords compare equal in SQL.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
                hex += String.format("%02x", b);
            }
        } catch (Exception e) {
            // A missing algorithm or encoding is rethrown as an unchecked exception instead of
            // being printed like SQL errors. Callers building a statement stop before any SQL
            // runs.
            throw new IllegalStateException(e);
        }
        return formatSqlText(hex);
    }

    public Integer insertUser(String userNo, String userFirstName, String userLastName, String userPassword, String userGroupCode, String photo, String photo2) {
        // Returns 0 once the insert runs and -1 if any SQLException occurs. PageId and PageId2 are
        // not in the column list, so new rows get NULL there.
        Integer ret = -1;

        String sql = "INSERT INTO SetUser (UserNo, UserFirstName, UserLastName, UserPassword,UserGroupCode, Photo, Photo2) VALUES (" + formatSqlText(userNo) + ", " + formatSqlText(userFirstName) + ", "
                + formatSqlText(userLastName) + ", " + formatSqlPassword(userPassword) + ", " + formatSqlText(userGroupCode) + ", " + formatSqlText(photo) + ", " + formatSqlText(photo2) + ")";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            statement.executeUpdate(sql);

            connection.close();
            statement.close();

            ret = 0;

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }



    /**
     * Returns 0 on success and -1 on an SQLException, like insertUser.
     */
    public Integer updateUserByUserNo(String userNo, String userFirstName, String userLastName, String userPassword, String userGroupCode, String photo, String photo2, String pageId, String pageId2) {
        Integer ret = -1;

        String condition = "";
        String update = "";

        // UserNo is the only filter. With a null userNo no WHERE clause is added, so the update
        // applies to every row in SetUser.
        if (userNo != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserNo =" + formatSqlText(userNo);
        }

        // Only non-null arguments become SET assignments, so null means "leave unchanged". For
        // example, passing only userNo "7" and a password gives "UPDATE SetUser SET UserPassword =
        // '<64 hex digits>' WHERE UserNo ='7'".
        if (userFirstName != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "UserFirstName = " + formatSqlText(userFirstName);
        }

        if (userLastName != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "UserLastName = " + formatSqlText(userLastName);
        }

        if (userPassword != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            // The new password is stored as its digest, matching insertUser, so retrieveUser and
            // deleteUser can find it again by plain password.
            update += "UserPassword = " + formatSqlPassword(userPassword);
        }

        if (userGroupCode != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "UserGroupCode = " + formatSqlText(userGroupCode);
        }

        if (photo != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "Photo = " + formatSqlText(photo);
        }
        if (photo2 != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "Photo2 = " + formatSqlText(photo2);
        }
        if (pageId != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "PageId = " + formatSqlText(pageId);
        }
        if (pageId2 != null) {
            if (!update.equalsIgnoreCase("")) {
                update += " , ";
            }
            update += "PageId2 = " + formatSqlText(pageId2);
        }


        String sql = "UPDATE SetUser SET " + update;

        if (!condition.equalsIgnoreCase("")) {
            sql += " WHERE " + condition;
        }

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);

            connection.close();
            statement.close();

            ret = 0;

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Works as an upsert over the whole table. If any row exists, updateLicense rewrites License
     * in every row; otherwise one row is inserted. The helpers open their own connections while
     * this one is still open.
     */
    public Integer updateLicenseKey(String license) {
        Integer ret = null;

        try {
            String sql = "SELECT * From SetLicense";

            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            ResultSet rs = statement.executeQuery(sql);

            if (rs.next()) {
                updateLicense(license);
            } else {
                insertLicense(license);
            }

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    private void insertLicense(String license) {
        String sql = "INSERT INTO SetLicense (License) VALUES (" + formatSqlText(license) + ")";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void updateLicense(String license) {
        // The statement has no WHERE clause, so all SetLicense rows receive the new key.
        String sql = "UPDATE SetLicense SET License = " + formatSqlText(license);

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert keyed by MiscName. An existing name gets its value updated, and an unknown name gets
     * a new row. If an SQLException occurs, such as a missing SetMisc table, nothing is written.
     */
    public Integer updateMiscByMiscNameMiscValue(String miscName, String miscValue) {
        Integer ret = null;
        String sql = "SELECT MiscValue From SetMisc WHERE MiscName = " + formatSqlText(miscName);
        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            ResultSet rs = statement.executeQuery(sql);

            if (rs.next()) {
                updateMisc(miscName, miscValue);
            } else {
                insertMisc(miscName, miscValue);
            }

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Rows are deleted only when they match all non-null arguments, joined with AND. The password
     * is matched by digest. With every argument null there is no WHERE clause and all users are
     * deleted.
     */
    public void deleteUser(String userNo, String userFirstName, String userLastName, String userPassword, String userGroupCode) {
        String condition = "";

        if (userNo != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserNo = " + formatSqlText(userNo);
        }

        if (userFirstName != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserFirstName = " + formatSqlText(userFirstName);
        }

        if (userLastName != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserLastName = " + formatSqlText(userLastName);
        }

        if (userPassword != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserPassword = " + formatSqlPassword(userPassword);
        }

        if (userGroupCode != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }
            condition += "UserGroupCode = " + formatSqlText(userGroupCode);
        }

        String sql = "DELETE FROM SetUser";

        if (!condition.equalsIgnoreCase("")) {
            sql += " WHERE " + condition;
        }

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every non-null argument narrows the match with AND, and a null argument places no limit on
     * that column. Results are sorted by first name and then last name. An SQL error is printed
     * and returns an empty Vector, never null.
     */
    public Vector<HashMap<String, String>> retrieveUser(String userNo, String userFirstName, String userLastName, String userPassword, String userGroupCode, String pageId, String pageId2) {
        Vector<HashMap<String, String>> dataVec = new Vector<HashMap<String, String>>();
        String condition = "";
        ResultSet rs;

        if (userNo != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "UserNo = " + formatSqlText(userNo);
        }


        if (userFirstName != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "UserFirstName = " + formatSqlText(userFirstName);
        }


        if (userLastName != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "UserLastName = " + formatSqlText(userLastName);
        }


        if (userPassword != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            // The plain password is hashed here so it matches the stored digest. Callers can check
            // a login by passing userNo and password and testing whether the result is empty.
            condition += "UserPassword = " + formatSqlPassword(userPassword);
        }

        if (userGroupCode != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "UserGroupCode = " + formatSqlText(userGroupCode);
        }
        if (pageId != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "PageId = " + formatSqlText(pageId);
        }
        if (pageId2 != null) {
            if (!condition.equalsIgnoreCase("")) {
                condition += " AND ";
            }

            condition += "PageId2 = " + formatSqlText(pageId2);
        }

        String sql = "SELECT * FROM SetUser";

        if (!condition.equalsIgnoreCase("")) {
            sql += " WHERE " + condition;
        }

        sql += " ORDER BY UserFirstName, UserLastName";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            rs = statement.executeQuery(sql);

            // The rows are copied into maps before the connection closes, because the ResultSet
            // cannot be read after that.
            dataVec = processRecordSet(rs);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return dataVec;
    }

    /**
     * Turns each row into a map from column name to text. JDBC columns are numbered from 1, so
     * index i is read as i + 1. Integer and Float values become their decimal text, other values
     * are cast to String, and SQL NULL is stored as a null map value.
     */
    private Vector<HashMap<String, String>> processRecordSet(ResultSet rs) {
        Vector<HashMap<String, String>> dataVec = new Vector<HashMap<String, String>>();

        try {
            ResultSetMetaData rsmd = rs.getMetaData();

            while (rs.next()) {
                HashMap<String, String> dataRow = new HashMap<String, String>();

                for (int i = 0; i < rsmd.getColumnCount(); i++) {
                    if (rs.getObject(i + 1) instanceof Integer) {
                        dataRow.put(rsmd.getColumnName(i + 1), Integer.toString((Integer) rs.getObject(i + 1)));
                    } else if (rs.getObject(i + 1) instanceof Float) {
                        dataRow.put(rsmd.getColumnName(i + 1), Float.toString((Float) rs.getObject(i + 1)));
                    } else {
                        dataRow.put(rsmd.getColumnName(i + 1), (String) rs.getObject(i + 1));
                    }
                }

                dataVec.add(dataRow);
            }

            // If an SQLException occurs partway through, the rows read so far are still returned
            // by the final return.
            return dataVec;

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return dataVec;
    }

    /**
     * Returns the License column of the first row, or null if the table is empty or cannot be
     * read. Locating the column by name keeps this working if columns are added to SetLicense.
     */
    public String retrieveLicense() {
        String ret = null;

        try {
            String sql = "SELECT * FROM SetLicense";
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            ResultSet rs = statement.executeQuery(sql);

            if (rs != null) {
                ResultSetMetaData rsmd = rs.getMetaData();

                if (rs.next()) {
                    for (int i = 0; i < rsmd.getColumnCount(); i++) {
                        if (rsmd.getColumnName(i + 1).equalsIgnoreCase("License")) {
                            ret = (String) rs.getObject(i + 1);
                            break;
                        }
                    }
                }
            }

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * A null name returns null without touching the database. Otherwise the method returns
     * MiscValue from the first row whose MiscName matches, or null if no row matches or the query
     * fails.
     */
    public String retrieveMiscByMiscName(String miscName) {
        String ret = null;

        if (miscName == null) {
            ret = null;
        } else {
            String sql = "SELECT * FROM SetMisc WHERE MiscName = " + formatSqlText(miscName);
            try {
                Connection connection = DriverManager.getConnection(getDbPath());
                Statement statement = connection.createStatement();
                ResultSet rs = statement.executeQuery(sql);

                if (rs != null) {
                    ResultSetMetaData rsmd = rs.getMetaData();

                    if (rs.next()) {
                        for (int i = 0; i < rsmd.getColumnCount(); i++) {
                            if (rsmd.getColumnName(i + 1).equalsIgnoreCase("MiscValue")) {
                                ret = (String) rs.getObject(i + 1);
                                break;
                            }
                        }
                    }
                }

                connection.close();
                statement.close();

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Hands out sequential ids for a table name, kept as text in EnumTableId. It reads the stored
     * Id, adds one, writes the result back and returns it, so a stored "41" yields "42".
     */
    public String getNextTableId(String tableName) {
        String ret = null;
        String sql = "SELECT Id From EnumTableId WHERE TableName = " + formatSqlText(tableName);

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            ResultSet rs = statement.executeQuery(sql);

            ResultSetMetaData rsmd = rs.getMetaData();

            if (rs.next()) {
                for (int i = 0; i < rsmd.getColumnCount(); i++) {
                    if (rsmd.getColumnName(i + 1).equalsIgnoreCase("Id")) {
                        // The counter is read as a String, so an Id column holding anything other
                        // than text or parseable digits leaves ret null. No new value is written
                        // in that case.
                        String temp = (String) rs.getObject(i + 1);

                        try {
                            Integer tempInt = Integer.parseInt(temp);

                            ret = Integer.toString(tempInt + 1);
                            updateEnumTableIdByTableName(ret, tableName);

                        } catch (Exception e) {
                        }
                    }
                }

            } else {
                // The first request for a table name creates its counter row with STARTING_TRANS
                // and returns "1". The next request then returns "2".
                ret = STARTING_TRANS;
                insertEnumTableId(tableName, ret);
            }

            connection.close();
            statement.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Stores the new counter as a quoted text literal. The WHERE clause limits the change to the
     * given table name.
     */
    private void updateEnumTableIdByTableName(String id, String tableName) {
        String sql = "UPDATE EnumTableId SET Id = " + formatSqlText(id) + " WHERE TableName = " + formatSqlText(tableName);

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the counter row that getNextTableId reads on later calls.
     */
    private void insertEnumTableId(String tableName, String id) {
        String sql = "INSERT INTO EnumTableId (TableName, Id) VALUES (" + formatSqlText(tableName) + ", " + formatSqlText(id) + ")";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only rows whose MiscName equals the given name. updateMiscByMiscNameMiscValue calls
     * this only after it has found such a row.
     */
    private void updateMisc(String miscName, String miscValue) {
        String sql = "UPDATE SetMisc SET MiscValue = " + formatSqlText(miscValue) + " WHERE MiscName = " + formatSqlText(miscName);

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();
            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new name-value pair. updateMiscByMiscNameMiscValue calls this only when no row with
     * that name was found, which keeps names unique through that path.
     */
    private void insertMisc(String miscName, String miscValue) {
        String sql = "INSERT INTO SetMisc (MiscName, MiscValue) VALUES (" + formatSqlText(miscName) + ", " + formatSqlText(miscValue) + ")";

        try {
            Connection connection = DriverManager.getConnection(getDbPath());
            Statement statement = connection.createStatement();

            statement.executeUpdate(sql);

            connection.close();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
