/*
 * Checks dbutils against a fresh SQLite file per test. Each test builds a keyed "pack" table and
 * an autoincrement "log" table, calls the module's inserts, reads, updates and deletes, and checks
 * rows with plain SQL. Failures are checked through the toast text each call shows.
 */
package br.com.zenreren.natalstickers;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** dbutils on a database the test makes (its callers' use of the module). */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {
    BA ba;
    SQL sql = new SQL();

    @Before
    public void open() throws Exception {
        // Starts the app so a process BA exists for the module calls and for the toasts they show.
        AppHost.start();
        ba = main.processBA;
        // A new temporary directory each time, so every test begins with empty tables.
        sql.Initialize(Files.createTempDirectory("db").toString(), "t.db", true);
        // Codigo is the primary key, so a repeated Codigo fails with a UNIQUE error in the insert
        // tests.
        dbutils._createtable(ba, sql, "pack", map("Codigo", "INTEGER", "name", "TEXT", "score", dbutils._db_real), "Codigo");
        // An empty key argument leaves the primary key to the column's own definition.
        dbutils._createtable(ba, sql, "log", map("id", "INTEGER PRIMARY KEY AUTOINCREMENT", "txt", "TEXT"), "");
    }

    /**
     * Arguments alternate key and value: map("a", 1) gives {a=1}.
     */
    static Map map(Object... kv) {
        return Common.createMap(kv);
    }

    static List maps(Map... ms) {
        List l = new List();
        l.Initialize();
        // The raw map is added, so the same Map twice in maps() is the same object twice.
        for (Map m : ms) l.Add(m.getObject());
        return l;
    }

    String one(String q) {
        return sql.ExecQuerySingleResult(q);
    }

    void fill() throws Exception {
        // Row 3 has no score, so it holds NULL; sum(score) and the score filters depend on that.
        dbutils._insertmaps(ba, sql, "pack", maps(map("Codigo", 1, "name", "a", "score", 1.5),
                map("Codigo", 2, "name", "b", "score", 2), map("Codigo", 3, "name", "c")));
    }

    @Test
    public void schemaAndVersion() throws Exception {
        assertTrue(dbutils._tableexists(ba, sql, "pack"));
        assertFalse(dbutils._tableexists(ba, sql, "none"));
        // Column lookup ignores case: "NAME" matches the column name.
        assertTrue(dbutils._columnexists(ba, sql, "pack", "NAME"));
        assertFalse(dbutils._columnexists(ba, sql, "pack", "txt"));
        assertEquals("INTEGER", dbutils._getcolumntype(ba, sql, "pack", "Codigo"));
        // the hidden type names declare no type
        assertEquals("", dbutils._getcolumntype(ba, sql, "pack", "score"));
        // Reading the version creates the DBVersion table when it is missing and reports 1.
        assertEquals(1, dbutils._getdbversion(ba, sql));
        assertTrue(dbutils._tableexists(ba, sql, "DBVersion"));
        dbutils._setdbversion(ba, sql, 3);
        assertEquals(3, dbutils._getdbversion(ba, sql));
    }

    @Test
    public void insert() throws Exception {
        // The return is the new row id: 1, then 2; a bad column or an empty map gives 0.
        assertEquals(1, dbutils._insertmap(ba, sql, "log", map("txt", "x")));
        assertEquals(2, dbutils._insertmap(ba, sql, "log", map("txt", "y")));
        assertEquals(0, dbutils._insertmap(ba, sql, "log", map("bad", "z")));
        assertEquals(0, dbutils._insertmap(ba, sql, "log", map()));
        assertEquals("No fields available", ShadowToast.getTextOfLatestToast());
        fill();
        assertEquals("3", one("SELECT count(*) FROM pack"));
        // one failing map undoes the whole list in a transaction, not without one
        dbutils._insertmaps(ba, sql, "pack", maps(map("Codigo", 4), map("Codigo", 1)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("UNIQUE"));
        // The count stays 3: Codigo 4 was inserted before Codigo 1 failed and was rolled back.
        assertEquals("3", one("SELECT count(*) FROM pack"));
        dbutils._insertmapsnotransaction(ba, sql, "pack", maps(map("Codigo", 4), map("Codigo", 1)));
        // Without a transaction Codigo 4 stays even though Codigo 1 fails: 3 + 1 = 4.
        assertEquals("4", one("SELECT count(*) FROM pack"));
        Map m = map("Codigo", 5);
        dbutils._insertmaps(ba, sql, "pack", maps(m, m));
        // The repeated object is caught before any insert, so even Codigo 5 is not added.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Same Map found twice"));
        assertEquals("4", one("SELECT count(*) FROM pack"));
        // by key: row 1 is updated, row 9 added
        dbutils._insertorupdatemaps(ba, sql, "pack", "Codigo", maps(map("Codigo", 1, "name", "a2"), map("Codigo", 9, "name", "n")));
        assertEquals("a2", one("SELECT name FROM pack WHERE Codigo = 1"));
        assertEquals("n", one("SELECT name FROM pack WHERE Codigo = 9"));
        // a failing row is shown, with or without a transaction
        dbutils._insertorupdatemaps(ba, sql, "pack", "Codigo", maps(map("Codigo", 7, "bad1", 0)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("bad1"));
        dbutils._insertorupdatemapsintransaction(ba, sql, "pack", "Codigo", maps(map("Codigo", 2, "name", "b2"), map("Codigo", 8, "bad2", 0)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("bad2"));
        // In a transaction the bad second row also undoes the update of row 2, so its name stays
        // "b".
        assertEquals("b", one("SELECT name FROM pack WHERE Codigo = 2"));
        dbutils._insertorupdatemapsintransaction(ba, sql, "pack", "Codigo", maps(map("Codigo", 2, "name", "b2"), map("Codigo", 8)));
        assertEquals("b2", one("SELECT name FROM pack WHERE Codigo = 2"));
        // Rows 1, 2, 3, 4, 8 and 9 give 6.
        assertEquals("6", one("SELECT count(*) FROM pack"));
    }

    @Test
    public void read() throws Exception {
        fill();
        String q = "SELECT Codigo, name, score FROM pack ORDER BY Codigo";
        // The first-row map keeps the column names as written in the query.
        assertEquals("{Codigo=1, name=a, score=1.5}", dbutils._getfirstrowmap(ba, sql, q).getObject().toString());
        assertFalse(dbutils._getfirstrowmap(ba, sql, "SELECT * FROM pack WHERE 0").IsInitialized());
        // Here the keys come back in lower case, "codigo", unlike the first-row map above.
        assertEquals("{codigo=2, name=b}", dbutils._executemap(ba, sql, "SELECT Codigo, name FROM pack WHERE Codigo = ?", new String[]{"2"}).getObject().toString());
        assertFalse(dbutils._executemap(ba, sql, "SELECT * FROM pack WHERE 0", null).IsInitialized());
        // The last argument limits the rows: 2 gives two, and 0, below, gives all three.
        List t = dbutils._executememorytable(ba, sql, q, null, 2);
        assertEquals(2, t.getSize());
        assertEquals("[2, b, 2]", Arrays.toString((String[]) t.Get(1)));
        assertEquals(3, dbutils._executememorytable(ba, sql, q, null, 0).getSize());
        // With (1, 0) the values start at b and run to the end; with (0, 1) they are a and b.
        assertEquals("[b, c]", dbutils._getcolumnvalues(ba, sql, q, "name", 1, 0).getObject().toString());
        assertEquals("[a, b]", dbutils._getcolumnvalues(ba, sql, q, "name", 0, 1).getObject().toString());
        // every hidden type name is "", so "" reads text and any other name leaves the column out
        List types = Common.ArrayToList(new Object[]{"", "INTEGER", ""});
        assertEquals("{root=[{Codigo=1, score=1.5}, {Codigo=2, score=2}]}", dbutils._executejson(ba, sql, q, null, 2, types).getObject().toString());
        assertEquals(3, dbutils._gettotalrecord(ba, sql, "pack", ""));
        assertEquals(1, dbutils._gettotalrecord(ba, sql, "pack", "WHERE score >= 2"));
        // A missing table gives 0 and a toast instead of an exception.
        assertEquals(0, dbutils._gettotalrecord(ba, sql, "none", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Falha ao consultar total"));
        ListViewWrapper lv = new ListViewWrapper();
        lv.Initialize(ba, "lv");
        dbutils._fillcollistwithqueryresult(ba, sql, q, lv, "name", "Codigo");
        assertEquals(3, lv.getObject().getAdapter().getCount());
        assertEquals("c", lv.getObject().getAdapter().getItem(2).toString());
        dbutils._fillcollistwithqueryresult(ba, sql, "SELECT x FROM none", lv, "x", "x");
        // A failing query leaves the list empty, so earlier items are cleared first.
        assertEquals(0, lv.getObject().getAdapter().getCount());
        assertEquals("Falha ao preencher lista!", ShadowToast.getTextOfLatestToast());
        long ticks = new GregorianCalendar(2026, Calendar.DECEMBER, 24, 13, 4, 5).getTimeInMillis();
        // The pattern is day/month/year and 24-hour time.
        assertEquals("24/12/2026 13:04:05", dbutils._formatdatetime(ba, ticks));
        assertEquals("13:04:05", dbutils._formattime(ba, ticks));
    }

    @Test
    public void updateAndDelete() throws Exception {
        fill();
        dbutils._updatefield(ba, sql, "pack", "name", "z");
        // With no condition every row takes the value.
        assertEquals("z,z,z", one("SELECT group_concat(name) FROM pack"));
        dbutils._updatefields(ba, sql, "pack", map("name", "y", "score", 9));
        // Each of the three scores becomes 9, so the sum is 27.
        assertEquals("y,y,y|27", one("SELECT group_concat(name) || '|' || sum(score) FROM pack"));
        dbutils._updaterecord(ba, sql, "pack", "name", "w", map("Codigo", 2));
        // An empty condition map changes no row: "all" never shows up in the result below.
        dbutils._updaterecord(ba, sql, "pack", "name", "all", map());
        // Both conditions must match: only Codigo 3 has name "y", so only it becomes "v" with
        // score 1.
        dbutils._updaterecord2(ba, sql, "pack", map("name", "v", "score", 1), map("Codigo", 3, "name", "y"));
        assertEquals("1y9,2w9,3v1", one("SELECT group_concat(Codigo || name || score) FROM pack"));
        dbutils._insertmap(ba, sql, "log", map("txt", "x"));
        assertEquals(1, dbutils._updaterecordwhere(ba, sql, "log", map("txt", "q"), "WHERE id = 1"));
        // A blank WHERE changes nothing and returns 0, so "q" stays.
        assertEquals(0, dbutils._updaterecordwhere(ba, sql, "log", map("txt", "r"), " "));
        assertEquals("q", one("SELECT txt FROM log"));
        dbutils._deletewhere(ba, sql, "pack", map("Codigo", 1, "name", "y"));
        // An empty map deletes nothing; only row 1 went, by matching both fields.
        dbutils._deletewhere(ba, sql, "pack", map());
        assertEquals("2,3", one("SELECT group_concat(Codigo) FROM pack"));
        dbutils._clear_table(ba, sql, "pack");
        assertEquals("0", one("SELECT count(*) FROM pack"));
        dbutils._insertmap(ba, sql, "log", map("txt", "x"));
        dbutils._clear_table(ba, sql, "log");
        // Clearing leaves the sequence at 2, the last id handed out.
        assertEquals(2, dbutils._getlastid(ba, sql, "log"));
        dbutils._resetautoincrement(ba, sql, "log");
        // After the reset the next insert is numbered 1 again.
        assertEquals(1, dbutils._insertmap(ba, sql, "log", map("txt", "x")));
    }
}
